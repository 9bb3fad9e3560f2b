/*
 * Deletes one history item. execute deletes it through the activity and rebuilds the adapter items
 * using the current expansion state. callback then refreshes the sticky header name and the list,
 * and posts a "video_history_delete" event that carries the item.
 */
package com.renvelix.main.pc.history;

import funu.EventBus;
import funu.TaskExecutor;

import com.talnero.content.base.ContentItem;

class DeleteItemTask extends TaskExecutor.AsyncTaskBase {
    final VideoHistoryActivity activity;
    final ContentItem item;

    DeleteItemTask(VideoHistoryActivity activity, ContentItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void callback(Exception e) {
        // The exception argument is not checked, so the refresh and the event happen whether or
        // not execute failed.
        activity.loadStickyName(false);
        activity.updateContent(false);
        EventBus.getInstance().post("video_history_delete", item);
    }

    @Override
    public void execute() throws Exception {
        activity.doDelete(item);
        activity.buildAdapterItems(activity.mIsExpanded);
    }
}
