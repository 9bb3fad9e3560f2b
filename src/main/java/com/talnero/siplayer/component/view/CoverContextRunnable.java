/*
 * Runnable that, when run, asks VolumeUtils for the maximum volume using the Context captured at
 * construction; the cover view is stored alongside it.
 */
package com.talnero.siplayer.component.view;

import android.content.Context;

import com.talnero.siplayer.utils.VolumeUtils;

class CoverContextRunnable implements Runnable {
    final PlayGestureDetectorCoverView coverView;

    final Context context;

    CoverContextRunnable(PlayGestureDetectorCoverView coverView, Context context) {
        this.coverView = coverView;
        this.context = context;
    }

    @Override
    public void run() {
        VolumeUtils.getMaxVolume(this.context);
    }
}
