package com.talnero.siplayer.component.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import funu.GestureEvent;

/**
 * The player's touch layer: a double tap reported as one; a drag across the video as its percent
 * of the width; a touch that starts at an edge left to the page; with gestures off, a drag not
 * reported.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGestureTest {
    private PlayGestureDetectorCoverView cover;
    private FrameLayout page;
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        // Frames that an earlier test's late answers draw would move the clock that the taps'
        // timing rests on: paused, they wait for the clock instead.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new FrameLayout(activity);
        cover = new PlayGestureDetectorCoverView(activity);
        page.addView(cover);
        page.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1000, 600);
        cover.setGestureListener(new PlayGestureDetectorCoverView.GestureListener() {
            @Override
            public void onDown(GestureEvent event) {
                heard.add("down");
            }

            @Override
            public void onTap(GestureEvent event, MotionEvent motionEvent) {
                heard.add("tap " + event.type);
            }

            @Override
            public void onScrollStart() {
                heard.add("drag");
            }

            @Override
            public void onScroll(GestureEvent event) {
                heard.add("drag " + event.type + " " + event.value);
            }

            @Override
            public void onScrollEnd(GestureEvent event) {
                heard.add("drag end");
            }
        });
    }

    @Test
    public void doubleTapDragAndEdgeTouches() {
        tap(500, 300);
        wait(80);
        tap(500, 300);
        wait(400);
        assertTrue(heard.toString(), heard.contains("tap 1"));

        heard.clear();
        drag(300, 600, 300);
        assertEquals("down", heard.get(0));
        assertEquals("drag", heard.get(1));
        assertEquals("drag 4 30", heard.get(heard.size() - 2));
        assertEquals("drag end", heard.get(heard.size() - 1));

        heard.clear();
        drag(5, 400, 300);
        assertTrue(heard.toString(), heard.isEmpty());

        cover.setGestureEnabled(false);
        drag(300, 600, 300);
        assertEquals("[down, drag, drag end]", heard.toString());
    }

    private void tap(float x, float y) {
        long down = SystemClock.uptimeMillis();
        send(down, MotionEvent.ACTION_DOWN, x, y);
        wait(40);
        send(down, MotionEvent.ACTION_UP, x, y);
    }

    private void drag(float fromX, float toX, float y) {
        long down = SystemClock.uptimeMillis();
        send(down, MotionEvent.ACTION_DOWN, fromX, y);
        for (int step = 1; step <= 10; step++) {
            wait(16);
            send(down, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 10, y);
        }
        send(down, MotionEvent.ACTION_UP, toX, y);
        wait(400);
    }

    private void send(long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        page.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
