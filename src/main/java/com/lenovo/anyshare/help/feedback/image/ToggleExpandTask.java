/*
 * Background task that rebuilds the adapter items for the opposite of the current expand state.
 * The callback then refreshes the title and content and scrolls the given container to the top
 * when it is present.
 */
package com.lenovo.anyshare.help.feedback.image;

import com.talnero.content.base.ContentContainer;

import funu.TaskExecutor;

class ToggleExpandTask extends TaskExecutor.Task {
    final FeedbackImageActivity activity;
    final ContentContainer container;

    ToggleExpandTask(FeedbackImageActivity activity, ContentContainer container) {
        this.activity = activity;
        this.container = container;
    }


    @Override
    public void execute() throws Exception {
        activity.buildAdapterItems(!activity.mIsExpanded);
    }

    @Override
    public void callback(Exception e) {
        activity.updateTitle(activity.mIsExpanded);
        activity.updateContent(activity.mIsExpanded);

        // indexOf returns -1 when the container is not among the rebuilt items, and then no scroll
        // happens.
        int position = activity.mAdapterItems.indexOf(container);
        if (position >= 0) {
            activity.mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }
}
