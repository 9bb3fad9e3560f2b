/*
 * Runnable that hides the holder's cover view, taking it out of layout with GONE.
 */
package com.talnero.minivideo.v2.ui.header;

import android.view.View;

class HideProgressRunnable
        implements Runnable {
    final ImmersiveVideoHolder holder;

    HideProgressRunnable(ImmersiveVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.coverView.setVisibility(View.GONE);
    }
}
