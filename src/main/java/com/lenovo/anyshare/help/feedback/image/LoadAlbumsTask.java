/*
 * Background task that reloads the photo albums into lists it shares with the activity. execute
 * clears the adapter items and date containers, then fetches the albums root from the content
 * source. It groups the prepared albums into date containers, rebuilds the adapter items for the
 * current expand state, and maps each item id to its date container. callback then refreshes the
 * content.
 */
package com.lenovo.anyshare.help.feedback.image;

import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.ContentItem;
import com.talnero.content.exception.LoadContentException;
import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.ContentType;

import funu.AlbumListHelper;
import funu.DateContainerBuilder;
import funu.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

class LoadAlbumsTask extends TaskExecutor.Task {
    final FeedbackImageActivity activity;

    LoadAlbumsTask(FeedbackImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() throws LoadContentException {
        // Both lists are cleared first so a repeated run does not append duplicate entries.
        activity.mAdapterItems.clear();
        activity.mDateContainers.clear();

        ContentContainer root = activity.mContentSource.getContainer(ContentType.PHOTO, "albums");

        List<ContentContainer> containers = new ArrayList<>();
        List<ContentContainer> albums = root.getChildren();
        AlbumListHelper.prepareAlbums(AppContext.getContext(), albums);
        containers.addAll(albums);
        activity.mDateContainers.addAll(DateContainerBuilder.build(containers));

        activity.buildAdapterItems(activity.mIsExpanded);

        // Remember which date container each item belongs to
        for (ContentContainer dateContainer : activity.mDateContainers) {
            for (ContentItem each : dateContainer.getAllItems()) {
                // put replaces any earlier mapping for the same id, so an item ends up mapped to
                // the last container that holds it.
                activity.mDateMap.put(each.getId(), dateContainer);
            }
        }
    }

    @Override
    public void callback(Exception e) {
        // The exception is ignored, so the content is refreshed with the editable flag even when
        // execute threw.
        activity.updateContent(activity.mIsEditable);
    }
}
