/*
 * Rebuilds the history groups. execute replaces the contents of mSubContainers with freshly
 * created containers and rebuilds the adapter items using the current expansion state, and
 * callback refreshes the list by calling updateContent with false.
 */
package com.renvelix.main.pc.history;

import funu.TaskExecutor;

class RefreshContainersTask extends TaskExecutor.AsyncTaskBase {
    final VideoHistoryActivity activity;

    RefreshContainersTask(VideoHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(Exception e) {
        this.activity.updateContent(false);
    }

    @Override
    public void execute() throws Exception {
        // The list is cleared and refilled rather than reassigned, so its instance stays the same
        // and only its contents change.
        activity.mSubContainers.clear();
        activity.mSubContainers.addAll(activity.createHistoryContainers());
        activity.buildAdapterItems(activity.mIsExpanded);
    }
}
