/*
 * Advances an AutoScrollable target one page per interval using one repeating task on a Handler
 * tied to the constructing thread's looper. Touch down pauses it, and release or cancel restarts
 * the full delay.
 */
package com.talnero.base.widget.cyclic;

import android.os.Handler;
import android.view.MotionEvent;

/**
 * For auto scrolling.
 */

public class AutoScrollHelper {

    AutoScrollable target;

    int interval;
    Handler handler = new Handler();
    Runnable task = new AutoScrollTask(this);

    public AutoScrollHelper(AutoScrollable target) {
        this.target = target;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void stop() {
        handler.removeCallbacks(task);
    }

    public void start() {
        // Removing first keeps at most one pending task, so repeated starts reset the delay rather
        // than stack.
        handler.removeCallbacks(task);
        handler.postDelayed(task, interval);
    }

    public void handleTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                start();
                break;
        }
    }
}
