package com.talnero.base.widget.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talnero.base.opensourcemodified.androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import funu.AdItem;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {
    private Activity activity;
    private ActionPullToRefreshRecyclerView list;
    private final List<PullToRefreshBase<?>> refreshed = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new ActionPullToRefreshRecyclerView(activity);
        list.setOnRefreshListener(refreshed::add);
        activity.setContentView(list);
        idle();
    }

    @Test
    public void pullPastThresholdSwitchesHeaderAndRefreshesOnRelease() {
        int threshold = list.pullThreshold;
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, threshold);
        assertEquals(PullToRefreshBase.State.PULL_TO_REFRESH, list.currentState);
        assertEquals(-threshold / 2, list.getScrollY());

        touch(MotionEvent.ACTION_MOVE, threshold * 2 + 4);
        assertEquals(PullToRefreshBase.State.RELEASE_TO_REFRESH, list.currentState);
        assertEquals(0, refreshed.size());

        touch(MotionEvent.ACTION_UP, threshold * 2 + 4);
        idle();
        assertEquals(PullToRefreshBase.State.REFRESHING, list.currentState);
        assertEquals(-threshold, list.getScrollY());
        assertEquals(1, refreshed.size());

        list.onRefreshComplete();
        idle();
        assertEquals(PullToRefreshBase.State.RESET, list.currentState);
        assertEquals(0, list.getScrollY());
    }

    @Test
    public void releaseShortOfThresholdSpringsBackWithoutRefresh() {
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, list.pullThreshold);
        touch(MotionEvent.ACTION_UP, list.pullThreshold);
        idle();
        assertEquals(PullToRefreshBase.State.RESET, list.currentState);
        assertEquals(0, list.getScrollY());
        assertEquals(0, refreshed.size());
    }

    @Test
    public void swipeRefreshLayoutRefreshesOnlyPastTriggerDistance() {
        SwipeRefreshLayout layout = new SwipeRefreshLayout(activity);
        layout.addView(new View(activity));
        activity.setContentView(layout);
        idle();

        swipe(layout, 100);
        idle();
        assertFalse(layout.isRefreshing());

        swipe(layout, 300);
        assertTrue(layout.isRefreshing());
    }

    private void swipe(View view, float distance) {
        touch(view, MotionEvent.ACTION_DOWN, 0);
        touch(view, MotionEvent.ACTION_MOVE, distance / 2);
        touch(view, MotionEvent.ACTION_MOVE, distance);
        touch(view, MotionEvent.ACTION_UP, distance);
    }

    private void touch(int action, float y) {
        touch(list, action, y);
    }

    @Test
    public void titledAdItemPullsPastRefreshToTheAction() {
        AdActionPullToRefreshRecyclerView list =
                new AdActionPullToRefreshRecyclerView(activity, PullToRefreshBase.Mode.PULL_ACTION);
        List<PullToRefreshBase<?>> actions = new ArrayList<>();
        list.setOnActionListener(actions::add);
        activity.setContentView(list);
        AdItem item = new AdItem();
        item.label = "Sponsored";
        list.setAdItem(item);
        idle();
        assertEquals("Sponsored", ((TextView) list.loadingLayout.getChildAt(2)).getText().toString());

        touch(list, MotionEvent.ACTION_DOWN, 0);
        touch(list, MotionEvent.ACTION_MOVE, list.pullThreshold * 2 + 4);
        assertEquals(PullToRefreshBase.State.RELEASE_TO_REFRESH, list.currentState);
        touch(list, MotionEvent.ACTION_MOVE, list.actionItemHeight * 2 + 4);
        assertEquals(PullToRefreshBase.State.RELEASE_TO_ACTION, list.currentState);

        touch(list, MotionEvent.ACTION_UP, list.actionItemHeight * 2 + 4);
        idle();
        assertEquals(PullToRefreshBase.State.ACTIONING, list.currentState);
        assertEquals(1, actions.size());
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
