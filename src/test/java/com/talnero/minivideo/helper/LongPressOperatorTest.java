package com.talnero.minivideo.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/** The like button's long press: its steps by how long it is held, and whether its release stays a click. */
@RunWith(RobolectricTestRunner.class)
public class LongPressOperatorTest {
    private final List<String> steps = new ArrayList<>();
    private final View like = attached();
    private final LongPressOperator operator = new LongPressOperator(like, null, new LongPressOperator.PressCallback() {
        @Override
        public void doPressStart() {
            steps.add("start");
        }

        @Override
        public void doPressCancel() {
            steps.add("cancel");
        }

        @Override
        public void doPressFinish(View likeView) {
            steps.add("finish");
        }
    }, false);

    @Test
    public void heldToItsEndItFinishesAndItsReleaseIsNoClick() {
        assertTrue(pressFor(2000));
        assertEquals(List.of("start", "finish"), steps);
    }

    /** Held to its end and let go, the button shows unpressed again. */
    @Test
    public void heldToItsEndItsReleaseLeavesTheButtonUnpressed() {
        pressFor(2000);
        assertFalse("unpressed after the release", like.isPressed());
    }

    @Test
    public void letGoBeforeItsEndItIsCancelled() {
        assertTrue(pressFor(800));
        assertEquals(List.of("start", "cancel"), steps);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("no finish after the release", List.of("start", "cancel"), steps);
    }

    /** Held past the system's tap timeout but not to the long press, the release stays the button's own click. */
    @Test
    public void aShortTapStaysAClick() {
        assertFalse(pressFor(200));
        assertTrue(steps.isEmpty());
        assertTrue("still pressed for the button's own release", like.isPressed());
    }

    /** A button shown in a window, as the page's like button is: its timers run only there. */
    private static View attached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);
        return view;
    }

    /** Holds the button for millis; whether the release was taken by the long press. */
    private boolean pressFor(long millis) {
        long down = SystemClock.uptimeMillis();
        operator.onTouch(like, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return operator.onTouch(like, MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
