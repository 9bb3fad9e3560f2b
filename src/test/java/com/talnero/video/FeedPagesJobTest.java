package com.talnero.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.watchit.jobs.Screens.assertShows;
import static video.watchit.jobs.Screens.open;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.renvelix.main.MainActivity;
import com.talnero.base.widget.pulltorefresh.ActionPullToRefreshRecyclerView;
import com.talnero.base.widget.pulltorefresh.PullHeaderLayout;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.card.TopXStyle;
import com.talnero.video.singlefeed.SingleVideoFeedActivity;
import com.talnero.video.singlefeed.SingleVideoFeedFragment;
import com.talnero.video.topvideo.TopVideoLandingActivity;
import com.talnero.video.topvideo.TopVideoLandingFragment;

import funu.ActionLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import video.watchit.R;
import video.watchit.jobs.Screens;

/**
 * The feed pages that a cloud command's activity action opens: the single-video feed (the
 * collection's cards from the server under its header, and back to the app's main screen) and the
 * top-video landing page.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedPagesJobTest {

    private static <T extends Activity> T openByCommand(Class<T> page, String extras) throws Exception {
        Screens.launch();
        Application app = RuntimeEnvironment.getApplication();
        String action = "intent:#Intent;component=" + app.getPackageName() + "/" + page.getName() + ";" + extras + "end";
        assertTrue(ActionLauncher.launch(app, "push_cmd", 1, action, null, true));
        return open(page);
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
