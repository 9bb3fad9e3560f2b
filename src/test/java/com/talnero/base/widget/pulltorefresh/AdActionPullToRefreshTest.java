package com.talnero.base.widget.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import funu.AdItem;

@RunWith(RobolectricTestRunner.class)
public class AdActionPullToRefreshTest {

    @Test
    public void titledAdItemPullsPastRefreshToTheAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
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

    private static void touch(PullToRefreshBase<?> view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
