/*
 * Shows the fragment's activity entrance popup anchored to its root view, lifted by a dimension
 * resource; the popup must already exist when this runs.
 */
package com.renvelix.main;

import video.watchit.R;

class EntrancePopupRunnable implements Runnable {
    final MainHomeTabFragment fragment;

    EntrancePopupRunnable(MainHomeTabFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.activityEntrancePopWindow.showAtLocation(fragment.mRootView, 8388693, 0, fragment.getResources().getDimensionPixelSize(R.dimen.mi));
    }
}
