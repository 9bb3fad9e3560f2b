package com.talnero.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.watchit.jobs.Screens.assertShows;
import static video.watchit.jobs.Screens.open;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvelix.main.MainActivity;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.widget.pulltorefresh.ActionPullToRefreshRecyclerView;
import com.talnero.base.widget.pulltorefresh.PullHeaderLayout;
import com.talnero.component.history.data.Module;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.card.TopXStyle;
import com.talnero.entity.item.SZItem;
import com.talnero.like.MediaLikeHelper;
import com.talnero.listplayer.PlayHistoryHelper;
import com.talnero.rmi.VideoRmi;
import com.talnero.video.singlefeed.SingleVideoFeedActivity;
import com.talnero.video.singlefeed.SingleVideoFeedFragment;
import com.talnero.video.topvideo.TopVideoLandingActivity;
import com.talnero.video.topvideo.TopVideoLandingFragment;

import funu.ActionLauncher;
import funu.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import video.watchit.R;
import video.watchit.jobs.Screens;
import video.watchit.stubserver.StubServer;

/**
 * The feed pages that a cloud command's activity action opens: the single-video feed (the
 * collection's cards from the server under its header, and back to the app's main screen) and the
 * top-video landing page.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedPagesJobTest {

    private static <T extends Activity> T openByCommand(Class<T> page, String extras) throws Exception {
        sendCommand(page, extras);
        return open(page);
    }

    private static void sendCommand(Class<? extends Activity> page, String extras) throws Exception {
        Screens.launch();
        Application app = RuntimeEnvironment.getApplication();
        String action = "intent:#Intent;component=" + app.getPackageName() + "/" + page.getName() + ";" + extras + "end";
        assertTrue(ActionLauncher.launch(app, "push_cmd", 1, action, null, true));
    }

    private static SingleVideoFeedActivity openByCommand(boolean feedStyle) throws Exception {
        return openByCommand(SingleVideoFeedActivity.class, "S.collection_value=t1;S.portal_from=push_cmd;B.is_feed=" + feedStyle + ";");
    }

    @Test
    public void theFeedListsTheCollectionsCardsAndBackOpensTheApp() throws Exception {
        SingleVideoFeedActivity page = openByCommand(true);
        assertShows(page, "Recipes and kitchen tricks");
        assertShows(page, "Crispy tacos at home");
        assertShows(page, "Mango sticky rice");

        page.findViewById(R.id.jd).performClick();
        assertTrue(page.isFinishing());
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNull("no second main screen", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A first page that can't reach the server shows the error view, whose retry lists the cards. */
    @Test
    public void aFailedFirstPageIsRetriedFromItsErrorView() throws Exception {
        sendCommand(SingleVideoFeedActivity.class, "S.collection_value=t1;S.portal_from=push_cmd;B.is_feed=true;");
        Screens.unreachable();
        try {
            SingleVideoFeedActivity page = open(SingleVideoFeedActivity.class);
            assertTrue("the error view shows", Screens.waitFor(() -> page.findViewById(R.id.amt) != null && page.findViewById(R.id.amt).isShown()));
            StubServer.trustInThisJvm();
            page.findViewById(R.id.amt).performClick();
            assertShows(page, "Crispy tacos at home");
        } finally {
            StubServer.trustInThisJvm();
        }
    }

    @Test
    public void aPullAtTheTopRefreshesTheFeed() throws Exception {
        SingleVideoFeedActivity page = openByCommand(true);
        assertShows(page, "Crispy tacos at home");
        SingleVideoFeedFragment fragment = (SingleVideoFeedFragment) page.getSupportFragmentManager().findFragmentById(R.id.w5);
        ActionPullToRefreshRecyclerView list = fragment.getRefreshLayout();
        float distance = PullHeaderLayout.loadingHeight * 3;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {0, distance / 2, distance, distance};
        for (int i = 0; i < actions.length; i++) {
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, actions[i], 100, ys[i], 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        assertTrue(list.isRefreshing());
        assertTrue(Screens.waitFor(() -> !list.isRefreshing()));
        assertShows(page, "Mango sticky rice");
    }

    /** Signed in, a card's like, share and download row (VideoPosterBottomLayout) likes the card's video at the server. */
    @Test
    public void aCardsLikeRowLikesItsVideo() throws Exception {
        Screens.signIn("priya@example.com", "priya-pass");
        StubServer.startForApp().reseedRelations();
        try {
            SingleVideoFeedActivity page = openByCommand(true);
            assertShows(page, "Crispy tacos at home");
            View bar = page.findViewById(R.id.b1w);
            View like = bar.findViewById(R.id.agr);
            View row = bar;
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            SZItem item = ((SZContentCard) ((BaseRecyclerViewHolder<?>) ((RecyclerView) row.getParent()).getChildViewHolder(row)).getData()).getItem();
            long before = VideoRmi.getVideoItem(item.getId(), null, null, null).getLikeCount();
            like.performClick();
            assertTrue("the server counts the like", Screens.waitFor(() -> likes(item) == before + 1));
            assertTrue(Screens.waitFor(() -> !MediaLikeHelper.getInstance().isPending(item.getId())));
        } finally {
            LoginManager.logout();
            StubServer.startForApp().reseedRelations();
        }
    }

    private static long likes(SZItem item) {
        try {
            return VideoRmi.getVideoItem(item.getId(), null, null, null).getLikeCount();
        } catch (Exception e) {
            return -1;
        }
    }

    /** A card that plays in the feed near its end loads its related videos from the server (the next video the feed offers). */
    @Test
    public void aPlayingCardLoadsItsRelatedVideos() throws Exception {
        // Every clip five seconds long, so a playing card is within the related videos' advance at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5_000, 0));
        SingleVideoFeedActivity page = openByCommand(true);
        assertShows(page, "Crispy tacos at home");
        SingleVideoFeedFragment fragment = (SingleVideoFeedFragment) page.getSupportFragmentManager().findFragmentById(R.id.w5);
        SZContentCard[] played = new SZContentCard[1];
        assertTrue("a playing card's related videos load", Screens.waitFor(() -> {
            for (Object card : fragment.getAdapter().getData()) {
                if (card instanceof SZContentCard && ((SZContentCard) card).getRelateItems() != null) {
                    played[0] = (SZContentCard) card;
                }
            }
            return played[0] != null;
        }));
        SZItem next = played[0].getRelateItems().get(0).getMediaItem();
        assertEquals(((SZContentCard) VideoRmi.getRelatedVideos(played[0].getMediaItem().getId(), null, null, 0, null).getCards().get(0)).getMediaItem().getId(),
                next.getId());
    }

    /** A card whose video fails in the feed shows the error view, whose feedback button sends the error to the server. */
    @Test
    public void aFailedCardsFeedbackReachesTheServer() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = shadow);
        long before = playerErrorReports();
        SingleVideoFeedActivity page = openByCommand(true);
        assertTrue("a card plays", Screens.waitFor(() -> player[0] != null && player[0].getState() == ShadowMediaPlayer.State.STARTED));
        player[0].invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        assertTrue("the error view shows", Screens.waitFor(() -> page.findViewById(R.id.aix) != null && page.findViewById(R.id.aix).isShown()));
        page.findViewById(page.findViewById(R.id.aj3).isShown() ? R.id.aj3 : R.id.aiv).performClick();
        assertTrue("the error reaches the server as feedback", Screens.waitFor(() -> playerErrorReports() == before + 1));
    }

    /** A card left while its video is still being prepared keeps the play position saved before. */
    @Test
    public void aCardLeftWhilePreparingKeepsItsSavedPosition() throws Exception {
        // Clips that never finish preparing: the card's player is still preparing when the page goes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, -1));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = shadow);
        String[] ids = {"v1", "v2", "v3"};
        for (String id : ids) {
            PlayHistoryHelper.savePosition(Module.Content, id, 20_000);
        }
        try {
            SingleVideoFeedActivity page = openByCommand(true);
            assertTrue("a card prepares", Screens.waitFor(() -> player[0] != null && player[0].getState() == ShadowMediaPlayer.State.PREPARING));
            Screens.tap(page.findViewById(R.id.jd));
            Screens.opened.pause().stop().destroy();
            for (String id : ids) {
                assertEquals(id, 20_000, PlayHistoryHelper.getPosition(Module.Content, id));
            }
        } finally {
            for (String id : ids) {
                PlayHistoryHelper.savePosition(Module.Content, id, 0);
            }
        }
    }

    private static long playerErrorReports() {
        try {
            return StubServer.startForApp().reports("feedback_create").stream().filter(r -> "player_error".equals(r.optJSONObject("session").optString("portal"))
                    && "The video could not be played".equals(r.optJSONObject("session").optString("content"))).count();
        } catch (Exception e) {
            return -1;
        }
    }

    @Test
    public void theStaggerStyleListsTheSameCards() throws Exception {
        SingleVideoFeedActivity page = openByCommand(false);
        assertShows(page, "#cooking");
        assertShows(page, "Mango sticky rice");
    }

    @Test
    public void theTopVideoPageShowsTheTopVideoFirst() throws Exception {
        TopVideoLandingActivity page = openByCommand(TopVideoLandingActivity.class, "S.portal_from=push_cmd;");
        TopVideoLandingFragment fragment = (TopVideoLandingFragment) page.getSupportFragmentManager().findFragmentById(R.id.w5);
        assertTrue(Screens.waitFor(() -> !fragment.getFeedCardList().isEmpty()));
        assertShows(page, "Top videos");
        SZContentCard top = (SZContentCard) fragment.getFeedCardList().get(0);
        assertEquals("Guitar and a dance party", top.getItem().getTitle());
        assertEquals(TopXStyle.TOP_1, top.getItem().getTopXStyle());
        assertTrue(fragment.getFeedCardList().size() > 3);
    }
}
