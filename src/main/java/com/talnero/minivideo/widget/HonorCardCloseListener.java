/*
 * Click listener that forwards a click to the DetailHonorCardView's cardListener as onCloseClick,
 * ignoring it while no listener is set.
 */
package com.talnero.minivideo.widget;

import android.view.View;

class HonorCardCloseListener implements View.OnClickListener {
    final DetailHonorCardView view;

    HonorCardCloseListener(DetailHonorCardView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.cardListener != null) {
            view.cardListener.onCloseClick();
        }
    }
}
