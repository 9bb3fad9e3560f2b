/*
 * Deletes every selected item through the activity and rebuilds the adapter items. The callback
 * then refreshes the sticky name and the list, and posts the list of deleted items as a
 * "video_history_delete" event.
 */
package com.renvelix.main.pc.history;

import funu.EventBus;
import funu.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

import com.talnero.content.base.ContentItem;

class DeleteSelectedTask extends TaskExecutor.AsyncTaskBase {
    /**
     * Assigned only in execute, so it is still null in callback if execute threw before taking the
     * copy.
     */
    List<ContentItem> selectedItems;
    final VideoHistoryActivity activity;

    DeleteSelectedTask(VideoHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(Exception e) {
        activity.loadStickyName(false);
        activity.updateContent(false);

        EventBus.getInstance().post("video_history_delete", selectedItems);
    }

    @Override
    public void execute() throws Exception {
        // The loop works on a snapshot copy, so changes to mSelectedItems while deleting do not
        // affect it, and the same snapshot is what callback posts.
        selectedItems = new ArrayList<>(activity.mSelectedItems);
        for (ContentItem item : selectedItems) {
            activity.doDelete(item);
        }

        activity.buildAdapterItems(activity.mIsExpanded);
    }
}
