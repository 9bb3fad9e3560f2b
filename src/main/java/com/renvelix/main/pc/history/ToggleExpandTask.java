/*
 * Flips the expansion of the history list. execute rebuilds the adapter items with the opposite of
 * mIsExpanded, and callback refreshes the list with the current edit mode and scrolls the given
 * container to the top.
 */
package com.renvelix.main.pc.history;

import funu.TaskExecutor;

import com.talnero.content.base.ContentContainer;

class ToggleExpandTask extends TaskExecutor.AsyncTaskBase {
    final VideoHistoryActivity activity;
    final ContentContainer container;

    ToggleExpandTask(VideoHistoryActivity activity, ContentContainer container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void callback(Exception e) {
        this.activity.updateContent(activity.mIsEditable);
        // indexOf gives -1 when the container is not among the rebuilt items; in that case no
        // scroll happens.
        int position = this.activity.mAdapterItems.indexOf(container);
        if (position >= 0) {
            // An offset of 0 places the container's row flush with the top of the list.
            this.activity.mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void execute() throws Exception {
        this.activity.buildAdapterItems(!this.activity.mIsExpanded);
    }
}
