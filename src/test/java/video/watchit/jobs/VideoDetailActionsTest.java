package video.watchit.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.ContentType;
import com.talnero.core.utils.permission.PermissionsUtils;
import com.talnero.download.task.DownloadRecord;
import com.talnero.comment.CommentLayout;
import com.talnero.entity.item.SZItem;
import com.talnero.hashtag.landing.HashTagLandingActivity;
import com.talnero.minivideo.helper.GuideHelper;
import com.talnero.minivideo.v2.guide.LongPressGuide;
import com.talnero.like.MediaLikeHelper;
import com.talnero.minivideo.ui.DetailFeedListActivity;
import com.talnero.minivideo.v2.ui.DetailFragment;
import com.talnero.minivideo.v2.ui.VideoInfoFragment;
import com.talnero.minivideo.widget.PlayerControlView;
import com.talnero.profile.AuthorDetailActivity;
import com.talnero.profile.formal.widgets.AuthorRecommendLayout;
import com.talnero.rmi.VideoRmi;
import com.torlabex.comment.CommentFacade;

import java.time.Duration;

import funu.Comment2;
import funu.LoginManager;
import funu.SettingsHolder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import video.watchit.R;
import video.watchit.stubserver.StubServer;

/**
 * The actions on the playing video of the detail page (opened as {@link VideoDetailJobTest} opens
 * it, from a Home card's tap): follow its author, open the author and a tag; the player's controls; share and the more menu;
 * a comment.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActionsTest {

    /** Signed in as an author who follows no one, the page's follow button follows the video's author on the server. */
    @Test
    public void theFollowButtonFollowsTheAuthorOnTheServer() throws Exception {
        Screens.signIn("leo@example.com", "leo-pass");
        SZItem[] tapped = new SZItem[1];
        DetailFeedListActivity page = VideoDetailJobTest.openFirstHomeCard(tapped);
        assertNotEquals("u4", tapped[0].getSubscriptionAccount().getId());
        assertFalse(followed(tapped[0]));
        // The author row is in the info list, laid out once the item's details load.
        assertTrue("the page shows its author row", Screens.waitFor(() -> page.findViewById(R.id.follow_btn) != null));
        // The follow may land before the page's own load of the recommended authors (made so here): the load it starts shows them.
        VideoInfoFragment info = VideoDetailJobTest.infoOf((DetailFragment) page.getSupportFragmentManager().getFragments().get(0));
        assertTrue(Screens.waitFor(() -> info.getMViewModel().getAuthorList().getValue() != null));
        info.getMViewModel().getAuthorList().setValue(null);
        Screens.tap(page.findViewById(R.id.follow_btn));
        assertTrue("the server keeps the follow", Screens.waitFor(() -> followed(tapped[0])));
        // The follow done outside full screen, the author row opens its recommended authors.
        assertTrue("the recommended authors open", Screens.waitFor(() -> {
            AuthorRecommendLayout authors = (AuthorRecommendLayout) page.findViewById(R.id.recommend_authors);
            return authors.getVisibility() == View.VISIBLE && !authors.isEmpty();
        }));
    }

    /** Signed in, the like button's guide shows once; the button held past its long press likes the video on the server (its release is no second click). */
    @Test
    public void aLongPressOnTheLikeButtonLikesTheVideo() throws Exception {
        Screens.signIn("priya@example.com", "priya-pass");
        StubServer.startForApp().reseedRelations();
        SZItem[] tapped = new SZItem[1];
        DetailFeedListActivity page = VideoDetailJobTest.openFirstHomeCard(tapped);
        long before = VideoRmi.getVideoItem(tapped[0].getId(), null, null, null).getLikeCount();
        assertTrue("the page shows its action row", Screens.waitFor(() -> page.findViewById(R.id.a7a) != null));
        View like = page.findViewById(R.id.a7a);
        assertFalse("the like button shows the video not liked yet", like.isSelected());
        // The guide came over the page (it goes after 5 s, which the page's opening may outlast), once.
        assertTrue("the long-press guide showed over the page", Screens.waitFor(() ->
                page.findViewById(R.id.a_5) instanceof LongPressGuide && GuideHelper.isGuideShown()));
        long down = SystemClock.uptimeMillis();
        like.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        like.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue("the server counts one like", Screens.waitFor(() -> likes(tapped[0]) == before + 1));
        // The like's reply is in (a later test likes this video anew), and no second like followed.
        assertTrue(Screens.waitFor(() -> !MediaLikeHelper.getInstance().isPending(tapped[0].getId())));
        assertEquals(before + 1, likes(tapped[0]));
        LoginManager.logout();
    }

    /** The author's avatar opens the author's page; a tag under the video opens the tag's page. */
    @Test
    public void theAuthorAndATagOpenTheirPages() throws Exception {
        Screens.launch();
        SZItem[] tapped = new SZItem[1];
        DetailFeedListActivity page = VideoDetailJobTest.openFirstHomeCard(tapped);
        assertTrue("the page shows its author row", Screens.waitFor(() -> page.findViewById(R.id.detail_author_avatar) != null));
        page.findViewById(R.id.detail_author_avatar).performClick();
        AuthorDetailActivity author = Screens.open(AuthorDetailActivity.class);
        assertEquals(tapped[0].getSubscriptionAccount().getId(), author.getIntent().getStringExtra("subscription_id"));

        Screens.click(page, "#" + tapped[0].getKeywords().get(0).name);
        HashTagLandingActivity tag = Screens.open(HashTagLandingActivity.class);
        assertEquals(tapped[0].getKeywords().get(0).id, tag.getIntent().getStringExtra("tag_id"));
    }

    /** The player's own controls: pause, a seek on the bar, full screen (landscape) and back to portrait. */
    @Test
    public void theControlsPauseSeekAndTurnToFullScreenAndBack() throws Exception {
        Screens.launch();
        SZItem[] tapped = new SZItem[1];
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        DetailFeedListActivity page = VideoDetailJobTest.openFirstHomeCard(tapped);
        DetailFragment detail = (DetailFragment) page.getSupportFragmentManager().getFragments().get(0);
        View pageView = detail.mVerticalViewPager.getChildAt(0);
        // Half the video fetched (MediaPlayer's percent of the duration): a tap shows the strip, its buffered bar half full.
        MediaPlayer.OnBufferingUpdateListener buffering = ReflectionHelpers.getField(player[0], "mOnBufferingUpdateListener");
        buffering.onBufferingUpdate(player[0], 50);
        View video = pageView.findViewById(R.id.akg);
        long down = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 5, 5, 0));
        SeekBar strip = pageView.findViewById(R.id.mm);
        assertTrue("the buffered half shows", Screens.waitFor(() -> strip.getSecondaryProgress() == 500));
        pageView.findViewById(R.id.mg).performClick();
        assertTrue("paused", Screens.waitFor(() -> !detail.getVideoPlayPresenter().getPlayer().isPlaying()));

        PlayerControlView controls = pageView.findViewById(R.id.aiz);
        SeekBar bar = controls.findViewById(R.id.mm);
        controls.onStartTrackingTouch(bar);
        bar.setProgress(500);
        controls.onStopTrackingTouch(bar);
        // The middle of the clip that plays (the strip has the player's duration, the stand-in's minute).
        assertTrue("seeks to the middle of the video", Screens.waitFor(() -> detail.getVideoPlayPresenter().getPlayer()
                .getCurrentPosition() == detail.getVideoPlayPresenter().getPlayer().getDuration() / 2));

        pageView.findViewById(R.id.me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isVideoFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, page.getRequestedOrientation());
        // The system turns the screen: the page stays, full screen, with the same video.
        Configuration land = new Configuration(page.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        land.screenWidthDp = land.screenHeightDp;
        land.screenHeightDp = page.getResources().getConfiguration().screenWidthDp;
        Screens.opened.configurationChange(land);
        assertSame("the page turns in place", page, Screens.opened.get());
        assertTrue(detail.isVideoFullScreen());
        assertEquals(tapped[0].getId(), detail.getVideoPlayPresenter().getItem().getId());
        assertTrue("the back key is taken by the page", page.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(detail.isVideoFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        assertFalse("the page stays", page.isFinishing());
    }

    /** In full screen, unlocked, the player layer shows; the lock button hides the controls and the player layer, and a second tap brings them back. */
    @Test
    public void theFullScreenLockHidesTheControlsUntilUnlocked() throws Exception {
        Screens.launch();
        DetailFeedListActivity page = VideoDetailJobTest.openFirstHomeCard(new SZItem[1]);
        DetailFragment detail = (DetailFragment) page.getSupportFragmentManager().getFragments().get(0);
        View pageView = detail.mVerticalViewPager.getChildAt(0);
        pageView.findViewById(R.id.me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isVideoFullScreen());
        // Unlocked, full screen shows the player layer, not the lock bar.
        assertEquals(View.VISIBLE, pageView.findViewById(R.id.a5j).getVisibility());
        assertEquals(View.GONE, pageView.findViewById(R.id.a5t).getVisibility());

        pageView.findViewById(R.id.a63).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, pageView.findViewById(R.id.a5t).getVisibility());
        assertEquals(View.GONE, pageView.findViewById(R.id.a5j).getVisibility());
        pageView.findViewById(R.id.a63).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, pageView.findViewById(R.id.a5t).getVisibility());
        assertEquals(View.VISIBLE, pageView.findViewById(R.id.a5j).getVisibility());
    }

    /** The share button offers the video to the apps that share (the chooser); the more button opens the video's menu. */
    @Test
    public void shareOffersTheVideoAndMoreOpensItsMenu() throws Exception {
        Screens.launch();
        SZItem[] tapped = new SZItem[1];
        DetailFeedListActivity page = VideoDetailJobTest.openFirstHomeCard(tapped);
        assertTrue("the page shows its action row", Screens.waitFor(() -> page.findViewById(R.id.ar9) != null));
        page.findViewById(R.id.ar9).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).length() > 0);

        page.findViewById(R.id.adm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the video's menu shows", Screens.waitFor(() ->
                page.getSupportFragmentManager().findFragmentByTag("menu_dialog") != null));
    }

    /** Signed in, the comments row under the video opens the comment panel, whose input sends a comment that the panel shows and the server keeps for the video; its like reaches the server. */
    @Test
    public void theCommentsRowOpensThePanelAndACommentReachesTheServer() throws Exception {
        Screens.signIn("maya@example.com", "maya-pass");
        SZItem[] tapped = new SZItem[1];
        DetailFeedListActivity page = VideoDetailJobTest.openFirstHomeCard(tapped);
        assertTrue("the page shows its comments row", Screens.waitFor(() -> page.findViewById(R.id.axb) != null));
        page.findViewById(R.id.axb).performClick();
        assertTrue("the comment panel shows", Screens.waitFor(() -> page.findViewById(R.id.l0) != null
                && page.findViewById(R.id.l0).isShown()));
        // The user writes once the panel's list has its answer (a later first page replaces the list).
        View panel = page.findViewById(R.id.l0);
        while (!(panel instanceof CommentLayout)) {
            panel = (View) panel.getParent();
        }
        View loading = panel.findViewById(R.id.kr);
        assertTrue("the panel's list loads", Screens.waitFor(() -> !loading.isShown()));
        page.findViewById(R.id.l0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        send(page, "What a view");
        Comment2[] kept = new Comment2[1];
        try {
            assertTrue("the server keeps the comment", Screens.waitFor(() -> (kept[0] = onServer(tapped[0], comment -> "What a view".equals(comment.content))) != null));
            Screens.assertShows(page, "What a view");
            View row = Screens.viewWithText(page.getWindow().getDecorView(), "What a view");
            while (row.findViewById(R.id.kp) == null) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.kp).performClick();
            assertTrue("the server keeps the comment's like", Screens.waitFor(() -> {
                Comment2 liked = onServer(tapped[0], comment -> "What a view".equals(comment.content));
                return liked != null && liked.liked;
            }));
            page.findViewById(R.id.k1).performClick();
            assertTrue("the close button hides the panel", Screens.waitFor(() -> page.findViewById(R.id.k1) == null));
            assertTrue("the page swipes back once the panel is gone", page.getSwipeBackLayout().isSwipeBackEnabled());
            page.findViewById(R.id.axb).performClick();
            assertTrue("the panel opens again", Screens.waitFor(() -> page.findViewById(R.id.k1) != null));
            assertFalse("the page doesn't swipe back under the panel", page.getSwipeBackLayout().isSwipeBackEnabled());
            page.findViewById(R.id.k1).performClick();
            assertTrue(Screens.waitFor(() -> page.findViewById(R.id.k1) == null));
        } finally {
            if (kept[0] != null) {
                CommentFacade.refreshComments(kept[0].id);
            }
            LoginManager.logout();
        }
    }

    /** On the panel: a failed list's error loads it on tap, a reply shows and reaches the server, a scroll loads the next page. */
    @Test
    public void theCommentPanelRetriesRepliesAndPages() throws Exception {
        Screens.signIn("maya@example.com", "maya-pass");
        SZItem[] tapped = new SZItem[1];
        DetailFeedListActivity page = VideoDetailJobTest.openFirstHomeCard(tapped);
        java.util.List<String> written = new java.util.ArrayList<>();
        try {
            for (int i = 1; i <= 21; i++) {
                written.add(CommentFacade.postComment(i == 1 ? "The oldest note" : "Note " + i, "video", tapped[0].getId(), null, "text", null, null).id());
            }
            assertTrue(Screens.waitFor(() -> page.findViewById(R.id.axb) != null));
            try {
                Screens.unreachable();
                page.findViewById(R.id.axb).performClick();
                Screens.assertShows(page, page.getString(R.string.g0));
            } finally {
                StubServer.trustInThisJvm();
            }
            page.findViewById(R.id.ke).performClick();
            Screens.assertShows(page, "Note 21");
            View row = Screens.viewWithText(page.getWindow().getDecorView(), "Note 21");
            while (row.findViewById(R.id.kt) == null) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.kt).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(600);
            send(page, "Me too");
            assertTrue("the server keeps the reply", Screens.waitFor(() -> {
                Comment2 replied = onServer(tapped[0], comment -> comment.id.equals(written.get(20)));
                return replied != null && replied.replyInfo != null && replied.replyInfo.comments.size() == 1;
            }));
            Screens.assertShows(page, "Me too");
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) page.findViewById(R.id.kq);
            assertTrue("a scroll to the end loads the next page", Screens.waitFor(() -> {
                list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
                return Screens.viewWithText(list, "The oldest note") != null;
            }));
        } finally {
            for (String id : written) {
                CommentFacade.refreshComments(id);
            }
            LoginManager.logout();
        }
    }

    /** Signed in, a quick comment (an emoji chip under the video) is sent on the playing video and kept by the server. */
    @Test
    public void aQuickCommentReachesTheServer() throws Exception {
        Screens.signIn("maya@example.com", "maya-pass");
        SZItem[] tapped = new SZItem[1];
        DetailFeedListActivity page = VideoDetailJobTest.openFirstHomeCard(tapped);
        java.util.Set<String> before = new java.util.HashSet<>();
        for (Comment2 comment : CommentFacade.loadComments(tapped[0].getId(), null, null, 20, null).comments) {
            before.add(comment.id);
        }
        assertTrue("the page shows its quick comments", Screens.waitFor(() -> page.findViewById(R.id.kj) != null));
        page.findViewById(R.id.kj).performClick();
        Comment2[] kept = new Comment2[1];
        try {
            assertTrue("the server keeps the quick comment", Screens.waitFor(() ->
                    (kept[0] = onServer(tapped[0], comment -> !before.contains(comment.id))) != null));
            assertFalse(kept[0].content.isEmpty());
        } finally {
            if (kept[0] != null) {
                CommentFacade.refreshComments(kept[0].id);
            }
            LoginManager.logout();
        }
    }

    /** The action row's download button downloads the playing video from the server to the device. */
    @Test
    public void theDownloadButtonDownloadsTheVideo() throws Exception {
        Screens.launch();
        coldDownloadRecords();
        SZItem[] tapped = new SZItem[1];
        DetailFeedListActivity page = VideoDetailJobTest.openFirstHomeCard(tapped);
        assertTrue("the page shows its action row", Screens.waitFor(() -> page.findViewById(R.id.pa) != null));
        // The user has let the app keep files.
        shadowOf(page.getApplication()).grantPermissions(PermissionsUtils.STORAGE_PERMISSIONS);
        page.findViewById(R.id.pa).performClick();
        assertTrue("the download completes", Screens.waitFor(() ->
                SettingsHolder.getInstance().getCompletedRecord(tapped[0].getId()) != null));
    }

    /** The video menu's Save, on a video that the server lets download: while its download runs it says so, else it downloads the video. */
    @Test
    public void theMenusSaveDownloadsTheVideoOnce() throws Exception {
        Screens.launch();
        coldDownloadRecords();
        SZItem[] tapped = new SZItem[1];
        DetailFeedListActivity page = VideoDetailJobTest.openHomeCard("Fingerpicking for beginners", tapped);
        shadowOf(page.getApplication()).grantPermissions(PermissionsUtils.STORAGE_PERMISSIONS);
        // The video's download under way, as the download center keeps it.
        DownloadRecord running = new DownloadRecord("dl-running", ContentType.VIDEO, new ContentItem(ContentType.VIDEO,
                new JSONObject().put("id", tapped[0].getId())), "http://127.0.0.1/clip", "feed", "video");
        running.setState(DownloadRecord.Status.PROCESSING.value());
        SettingsHolder.getInstance().saveRecord(running);
        save(page);
        assertEquals(page.getString(R.string.of), ShadowToast.getTextOfLatestToast());
        SettingsHolder.getInstance().deleteRecord(running);
        save(page);
        assertTrue("the download completes", Screens.waitFor(() ->
                SettingsHolder.getInstance().getCompletedRecord(tapped[0].getId()) != null));
    }

    private static void save(DetailFeedListActivity page) throws InterruptedException {
        assertTrue(Screens.waitFor(() -> page.findViewById(R.id.adm) != null));
        page.findViewById(R.id.adm).performClick();
        assertTrue("the video's menu shows", Screens.waitFor(() ->
                page.getSupportFragmentManager().findFragmentByTag("menu_dialog") != null));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("menu_dialog");
        View save = Screens.viewWithText(menu.getDialog().getWindow().getDecorView(), page.getString(R.string.jy));
        while (!save.isClickable()) {
            save = (View) save.getParent();
        }
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the open comment input and taps its bar's send. */
    private static void send(DetailFeedListActivity page, String text) {
        EditText input = (EditText) page.findViewById(R.id.aq2);
        input.setText(text);
        View bar = input;
        while (bar.findViewById(R.id.aq1) == null) {
            bar = (View) bar.getParent();
        }
        bar.findViewById(R.id.aq1).performClick();
    }

    private static Comment2 onServer(SZItem item, java.util.function.Predicate<Comment2> which) {
        try {
            for (Comment2 comment : CommentFacade.loadComments(item.getId(), null, null, 20, null).comments) {
                if (which.test(comment)) {
                    return comment;
                }
            }
        } catch (Exception e) {
            // not reachable yet
        }
        return null;
    }

    private static long likes(SZItem item) {
        try {
            return VideoRmi.getVideoItem(item.getId(), null, null, null).getLikeCount();
        } catch (Exception e) {
            return -1;
        }
    }

    private static boolean followed(SZItem item) {
        try {
            return VideoRmi.getVideoItem(item.getId(), null, null, null).getSubscriptionAccount().isFollowed();
        } catch (Exception e) {
            return false;
        }
    }

    /** The records as on a cold start: the kept store may still hold an earlier test's downloads. */
    private static void coldDownloadRecords() throws Exception {
        java.lang.reflect.Field records = SettingsHolder.class.getDeclaredField("records");
        records.setAccessible(true);
        records.set(SettingsHolder.getInstance(), null);
    }
}
