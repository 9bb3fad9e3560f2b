package video.watchit.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renvelix.main.MainActivity;
import com.renvelix.main.home.HomeFeedJobTest;
import com.renvelix.main.home.stagger.fragment.HomeNestedStaggerFragment;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.like.MediaLikeHelper;
import com.talnero.minivideo.ui.DetailFeedListActivity;
import com.talnero.minivideo.v2.data.CommentUiState;
import com.talnero.minivideo.v2.ui.DetailFragment;
import com.talnero.minivideo.v2.ui.VideoInfoFragment;
import com.talnero.preload.feed.FeedPreloadHelper;
import com.talnero.rmi.VideoRmi;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import video.watchit.R;
import video.watchit.stubserver.StubServer;

/**
 * A home card's tap opens the video detail page (the route's DetailFeedListActivity with the v2
 * DetailFragment): the video plays in its page, its title, author, like count and tag show, the related videos below come
 * from the stand-in server; at its end the end page offers the next video, which plays when its countdown
 * ends (or, in full screen, on a swipe up); a like there reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailJobTest {

    @Test
    public void cardTapOpensThePlayingDetailPageWithItsRelatedVideos() throws Exception {
        Screens.launch();
        SZItem[] tappedOut = new SZItem[1];
        DetailFeedListActivity page = openFirstHomeCard(tappedOut);
        SZItem tapped = tappedOut[0];
        DetailFragment detail = (DetailFragment) page.getSupportFragmentManager().getFragments().get(0);
        Screens.assertShows(page, tapped.getTitle());
        Screens.assertShows(page, tapped.getSubscriptionAccount().getName());
        Screens.assertShows(page, "#" + tapped.getKeywords().get(0).name);
        assertTrue("its like count shows", Screens.waitFor(() -> page.findViewById(R.id.a7b) != null
                && String.valueOf(tapped.getLikeCount()).equals(((TextView) page.findViewById(R.id.a7b)).getText().toString())));

        VideoInfoFragment info = infoOf(detail);
        assertTrue("the related videos come from the server", Screens.waitFor(() -> related(info).size() > 0));
        assertTrue(related(info).stream().noneMatch(id -> id.equals(tapped.getId())));

        String next = related(info).get(0);
        String nextTitle = info.getAdapter().getData().stream().filter(card -> card instanceof SZContentCard
                && !(card instanceof CommentUiState) && next.equals(((SZContentCard) card).getMediaItem().getId())).findFirst()
                .map(card -> ((SZContentCard) card).getMediaItem().getTitle()).get();
        detail.getVideoPlayPresenter().getPlayer().seekTo(59_500);
        assertTrue("at its end the end page offers the next video", Screens.waitFor(() -> page.findViewById(R.id.aik) != null
                && page.findViewById(R.id.aik).isShown()
                && nextTitle.equals(((TextView) page.findViewById(R.id.afe)).getText().toString())));
        assertTrue("the end page's countdown plays the next video", Screens.waitFor(() ->
                next.equals(detail.getVideoPlayPresenter().getItem() == null ? null : detail.getVideoPlayPresenter().getItem().getId())
                        && detail.getVideoPlayPresenter().getPlayer().getPlaybackState() == 40));
    }

    /** The end page's replay plays the ended video again from its start, in place of the end page. */
    @Test
    public void theEndPagesReplayPlaysTheVideoAgain() throws Exception {
        Screens.launch();
        SZItem[] tapped = new SZItem[1];
        DetailFeedListActivity page = openFirstHomeCard(tapped);
        DetailFragment detail = (DetailFragment) page.getSupportFragmentManager().getFragments().get(0);
        assertTrue(Screens.waitFor(() -> detail.getAdapter().getCount() > 1));
        detail.getVideoPlayPresenter().getPlayer().seekTo(59_500);
        assertTrue(Screens.waitFor(() -> page.findViewById(R.id.afa) != null && page.findViewById(R.id.afa).isShown()));
        page.findViewById(R.id.afa).performClick();
        assertTrue("the same video plays again, the end page gone", Screens.waitFor(() ->
                tapped[0].getId().equals(detail.getVideoPlayPresenter().getItem().getId())
                        && detail.getVideoPlayPresenter().getPlayer().getPlaybackState() == 40
                        && detail.getVideoPlayPresenter().getPlayer().getCurrentPosition() < 59_000
                        && !page.findViewById(R.id.aik).isShown()));
    }

    /** In full screen, a swipe up moves the page on to the next video, which plays. */
    @Test
    public void aSwipeUpInFullScreenPlaysTheNextVideo() throws Exception {
        Screens.launch();
        DetailFeedListActivity page = openFirstHomeCard(new SZItem[1]);
        DetailFragment detail = (DetailFragment) page.getSupportFragmentManager().getFragments().get(0);
        assertTrue(Screens.waitFor(() -> detail.getAdapter().getCount() > 1));
        String first = detail.getVideoPlayPresenter().getItem().getId();
        detail.notifyFullScreenStatusChange(true, 0);
        // The pager takes the whole screen at the next layout; a swipe before it would race the resize.
        assertTrue(Screens.waitFor(() -> detail.mVerticalViewPager.getHeight() > 0
                && detail.mVerticalViewPager.getHeight() == ((View) detail.mVerticalViewPager.getParent()).getHeight()));
        assertTrue("the page moves on", swipeUpTo(detail.mVerticalViewPager, 1));
        // The ad layer may have put its ad page next (when its preload was ready): a user swipes on past it.
        if (!(detail.getAdapter().getItem(1) instanceof SZContentCard)) {
            assertTrue("the page moves past the ad", swipeUpTo(detail.mVerticalViewPager, 2));
        }
        SZCard next = detail.getAdapter().getItem(detail.mVerticalViewPager.getCurrentItem());
        assertTrue("the next video plays", Screens.waitFor(() -> detail.getVideoPlayPresenter().getItem() != null
                && !first.equals(detail.getVideoPlayPresenter().getItem().getId())
                && ((SZContentCard) next).getItem().getId().equals(detail.getVideoPlayPresenter().getItem().getId())
                && detail.getVideoPlayPresenter().getPlayer().getPlaybackState() == 40));
    }

    /**
     * Swipes up until the pager shows the given page: a swipe that the page doesn't take (one that
     * starts on a control which keeps the touch) is made again, as a user would, at most three times.
     */
    private static boolean swipeUpTo(androidx.viewpager.widget.ViewPager pager, int page) throws InterruptedException {
        for (int swipe = 0; swipe < 3; swipe++) {
            swipeUp(pager);
            for (int wait = 0; wait < 100; wait++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (pager.getCurrentItem() == page) {
                    return true;
                }
                Thread.sleep(20);
            }
        }
        return false;
    }

    private static void swipeUp(View pager) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        int x = pager.getWidth() / 2;
        int bottom = pager.getHeight() * 4 / 5;
        touch(pager, down, MotionEvent.ACTION_DOWN, x, bottom);
        for (int y = bottom - 30; y >= pager.getHeight() / 10; y -= 30) {
            touch(pager, down, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(pager, down, MotionEvent.ACTION_UP, x, pager.getHeight() / 10);
    }

    private static void touch(View pager, long down, int action, float x, float y) {
        MotionEvent ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        pager.dispatchTouchEvent(ev);
        ev.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /**
     * Signed in, a like on the playing video's like button reaches the server and the button shows
     * it with the server's count; a second tap takes it back.
     */
    @Test
    public void aLikeOnThePageReachesTheServerAndShows() throws Exception {
        Screens.signIn("maya@example.com", "maya-pass");
        // The likes as the seed has them: an earlier test may have liked this video as Maya.
        StubServer.startForApp().reseedRelations();
        SZItem[] tapped = new SZItem[1];
        DetailFeedListActivity page = openFirstHomeCard(tapped);
        long before = VideoRmi.getVideoItem(tapped[0].getId(), null, null, null).getLikeCount();
        // The action row is the first row of the info list, laid out once the item's details load.
        assertTrue("the page shows its action row", Screens.waitFor(() -> page.findViewById(R.id.a7a) != null));
        assertFalse("the like button shows the video not liked yet", page.findViewById(R.id.a7a).isSelected());
        // The info list starts below the player: a finger reaches its like button.
        Screens.tap(page.findViewById(R.id.a7a));
        assertLikeShown(page.getWindow().getDecorView(), R.id.a7a, R.id.a7b, tapped[0].getId(), true, before + 1);
        Screens.tap(page.findViewById(R.id.a7a));
        assertLikeShown(page.getWindow().getDecorView(), R.id.a7a, R.id.a7b, tapped[0].getId(), false, before);

        // In full screen, the screen turned, the player's own like button and count.
        View pageView = ((DetailFragment) page.getSupportFragmentManager().getFragments().get(0)).mVerticalViewPager.getChildAt(0);
        // A tap on the video brings up its controls, with the full-screen button.
        Screens.tap(pageView.findViewById(R.id.akg));
        Screens.tap(pageView.findViewById(R.id.me));
        RuntimeEnvironment.setQualifiers("+land");
        Screens.opened.configurationChange();
        View window = page.getWindow().getDecorView();
        assertTrue("the player covers the turned window", Screens.waitFor(() -> window.getWidth() > window.getHeight()
                && pageView.getWidth() == window.getWidth() && pageView.getHeight() == window.getHeight()));
        // A tap on the video gives its marker, the second its controls.
        Screens.tap(pageView.findViewById(R.id.akg));
        Screens.tap(pageView.findViewById(R.id.akg));
        assertTrue("the second tap shows the controls", pageView.findViewById(R.id.a5j).isShown());
        Screens.tap(pageView.findViewById(R.id.a57));
        assertLikeShown(pageView, R.id.a57, R.id.a5k, tapped[0].getId(), true, before + 1);
        Screens.tap(pageView.findViewById(R.id.a57));
        assertLikeShown(pageView, R.id.a57, R.id.a5k, tapped[0].getId(), false, before);
    }

    /** The server's count and the shown like button and count as a like (or its taking back) left them. */
    private static void assertLikeShown(View page, int buttonId, int countId, String id, boolean liked, long count) throws Exception {
        assertTrue("the server counts " + count, Screens.waitFor(() -> {
            try {
                return VideoRmi.getVideoItem(id, null, null, null).getLikeCount() == count;
            } catch (Exception e) {
                return false;
            }
        }));
        // The like's reply is in, so the next tap (or a later test) can like this video anew.
        assertTrue(Screens.waitFor(() -> !MediaLikeHelper.getInstance().isPending(id)));
        View button = page.findViewById(buttonId);
        assertTrue("the button shows liked: " + liked, Screens.waitFor(() -> button.isShown() && button.isSelected() == liked));
        assertEquals(String.valueOf(count), ((TextView) page.findViewById(countId)).getText().toString());
    }

    /** From the Home tab, the first video card's tap: the detail page that plays it. */
    public static DetailFeedListActivity openFirstHomeCard(SZItem[] tappedOut) throws Exception {
        return openHomeCard(null, tappedOut);
    }

    /** From the Home tab, the tap of the video card of that title (the first card's, with none). */
    public static DetailFeedListActivity openHomeCard(String title, SZItem[] tappedOut) throws Exception {
        // Robolectric's MediaPlayer plays what it is told of: every clip a minute long, prepared at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // No home feed preloaded by an earlier test's start (fetched for the user signed in then, whose
        // likes its items carry): the first page comes from the server for this test's user.
        FeedPreloadHelper.getInstance().loadAndRemovePopularContent();
        MainActivity main = HomeFeedJobTest.homeTab();
        assertTrue(Screens.waitFor(() -> HomeFeedJobTest.shownChannel(main) != null
                && HomeFeedJobTest.contentCards(HomeFeedJobTest.shownChannel(main)) > 0));
        HomeNestedStaggerFragment channel = HomeFeedJobTest.shownChannel(main);
        SZItem tapped = ((SZContentCard) channel.getAdapter().getData().stream()
                .filter(card -> card instanceof SZContentCard && (title == null
                        || title.equals(((SZContentCard) card).getMediaItem().getTitle()))).findFirst().get()).getMediaItem();
        Screens.click(main, tapped.getTitle());

        DetailFeedListActivity page = Screens.open(DetailFeedListActivity.class);
        DetailFragment detail = (DetailFragment) page.getSupportFragmentManager().getFragments().get(0);
        assertTrue("the tapped video plays", Screens.waitFor(() -> detail.getVideoPlayPresenter().getPlayer() != null
                && detail.getVideoPlayPresenter().getPlayer().getPlaybackState() == 40));
        assertEquals(tapped.getId(), detail.getVideoPlayPresenter().getItem().getId());
        tappedOut[0] = tapped;
        return page;
    }

    static VideoInfoFragment infoOf(DetailFragment detail) {
        for (Fragment child : detail.getChildFragmentManager().getFragments()) {
            if (child instanceof VideoInfoFragment) {
                return (VideoInfoFragment) child;
            }
        }
        throw new AssertionError("the page holds its info list");
    }

    /** The ids of the related videos in the page's lower list. */
    private static List<String> related(VideoInfoFragment info) {
        List<SZCard> cards = info.getAdapter() == null ? java.util.Collections.emptyList() : info.getAdapter().getData();
        return cards.stream().filter(card -> card instanceof SZContentCard && !(card instanceof CommentUiState))
                .map(card -> ((SZContentCard) card).getMediaItem().getId()).collect(Collectors.toList());
    }
}
