/*
 * Runnable that calls the activity's loadData with 0 each time it runs.
 */
package com.renvelix.main.pc.history;

class LoadDataRunnable implements Runnable {

    final VideoHistoryActivity activity;

    LoadDataRunnable(VideoHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadData(0);
    }
}
