/*
 * Drives timed page advancing through a Handler. start posts the shared scroll task after the
 * interval, the task advances and re-posts itself, and stop removes pending posts. Touch handling
 * pauses on finger down and restarts on up or cancel.
 */
package com.talnero.ads.ui.view.circlepager;

import android.os.Handler;
import android.view.MotionEvent;

public class AutoScroller {

    Handler handler = new Handler();
    int interval;
    Runnable scrollTask = new AutoScrollTask(this);
    PageAdvancer advancer;

    public AutoScroller(PageAdvancer advancer) {
        this.advancer = advancer;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void stop() {
        handler.removeCallbacks(scrollTask);
    }

    public void start() {
        // Removing first keeps at most one pending task, so repeated start calls don't stack extra
        // advances.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void handleTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                start();
                break;
            case MotionEvent.ACTION_DOWN:
                stop();
                break;
            default:
                break;
        }
    }
}
