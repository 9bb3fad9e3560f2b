/*
 * Debounces database change notifications against the activity's handler, so a burst of changes
 * leads to a single delayed run of the activity's runnable.
 */
package com.renvelix.main.pc.history;

import com.talnero.media.VoidCallback;

class DbChangeListener implements VoidCallback {
    final VideoHistoryActivity activity;

    DbChangeListener(VideoHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        // Removing any pending post before reposting restarts the 500 ms delay on each call. Three
        // changes 100 ms apart therefore run the runnable once, 500 ms after the last one.
        activity.mDbHandler.removeCallbacks(activity.mDbRunnable);
        activity.mDbHandler.postDelayed(activity.mDbRunnable, 500);
    }
}
