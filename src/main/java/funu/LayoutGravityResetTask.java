/*
 * Deferred layout check for an error view: once the linear layout has been measured at least
 * minHeight tall, its FrameLayout gravity is cleared.
 */
package funu;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

class LayoutGravityResetTask implements Runnable {

    final ErrorView2 owner;
    final LinearLayout layout;
    final int minHeight;

    LayoutGravityResetTask(ErrorView2 owner, LinearLayout layout, int minHeight) {
        this.owner = owner;
        this.layout = layout;
        this.minHeight = minHeight;
    }

    @Override
    public void run() {
        if(this.layout.getMeasuredHeight() >= this.minHeight) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)this.layout.getLayoutParams();
            // Gravity 0 equals Gravity.NO_GRAVITY, so the layout falls back to the top-left
            // position; the cast assumes a FrameLayout parent.
            lp.gravity = 0;
            this.layout.setLayoutParams(lp);
        }

    }

}
