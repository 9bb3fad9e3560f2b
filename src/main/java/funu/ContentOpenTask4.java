/*
 * Resolves a content item to a video item and then opens it. execute fills resolvedItem plus
 * either resolvedContainer or resolvedList, and callback reads only those fields, so it acts on
 * whatever execute left. An item that needs no conversion passes through with its own container.
 * Otherwise the task first looks for the item's match among the container's video items, and
 * converts the item itself only when no match is found.
 */
package funu;

import android.content.Context;

import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.ContentItem;
import com.talnero.content.base.JsonContent;
import com.talnero.core.Logger;
import com.talnero.core.lang.ContentType;

import java.util.ArrayList;
import java.util.List;

final class ContentOpenTask4 extends TaskExecutor.AsyncTaskBase {
    final ContentItem sourceItem;
    final ContentContainer sourceContainer;
    final Context context;
    final String sourceName;
    ContentContainer resolvedContainer;
    ContentItem resolvedItem;
    List<ContentItem> resolvedList;

    ContentOpenTask4(ContentItem item, ContentContainer container, Context context, String sourceName) {
        this.sourceItem = item;
        this.sourceContainer = container;
        this.context = context;
        this.sourceName = sourceName;
    }

    @Override
    public void callback(Exception e) {
        // A null result means the lookups and the conversion all gave nothing; the exception
        // argument is not consulted, so failure is judged only by this field.
        if (this.resolvedItem == null) {
            Logger.e("ContentOpener", "Convert the content item failed!, item:" + this.sourceItem.toString());
            return;
        }
        JsonContent container = this.resolvedContainer;
        // A video container goes to the opener together with the item; every other case opens from
        // a list instead.
        if (container != null && container.getContentType() == ContentType.VIDEO) {
            ContentOpenHelper.openContent(this.context, this.resolvedContainer, this.resolvedItem, this.sourceName);
        } else {
            List<ContentItem> items = this.resolvedList;
            if (items != null) {
                // The pass-through path leaves the list empty, so the item itself becomes a
                // one-item list before opening.
                if (items.isEmpty()) {
                    this.resolvedList.add(this.resolvedItem);
                }
                ContentOpenHelper.openContent(this.context, this.resolvedList, this.resolvedItem, this.sourceName);
            }
        }
    }

    @Override
    public void execute() throws Exception {
        if (!ContentOpenHelper.needsConversion(this.sourceItem)) {
            this.resolvedItem = this.sourceItem;
            this.resolvedContainer = this.sourceContainer;
            // An empty list, not null, lets callback reach the list branch when the container is
            // not a video one.
            this.resolvedList = new ArrayList<>();
        } else {
            int index;
            if (this.sourceContainer != null && this.sourceContainer.getContentType() == ContentType.VIDEO) {
                // The index counts only the preceding items kept by the video filter.
                // If it is out of range, the item falls back to conversion.
                index = ContentOpenHelper.indexOf(ContentType.VIDEO, this.sourceContainer, this.sourceItem);
                this.resolvedContainer = ContentOpenHelper.getContainer(ContentType.VIDEO, this.sourceContainer);
                // Example: index 3 in a filtered container of 2 items fails the range check,
                // leaving null so the conversion below runs.
                this.resolvedItem = index >= 0 && index < this.resolvedContainer.getItemCount() ? this.resolvedContainer.getItem(index) : null;
            } else if (this.sourceContainer != null) {
                // For other containers the same index is applied to a video-filtered list of all
                // their items, so the item is matched by its position in that list.
                index = ContentOpenHelper.indexOf(ContentType.VIDEO, this.sourceContainer, this.sourceItem);
                this.resolvedList = ContentOpenHelper.getItemList(ContentType.VIDEO, this.sourceContainer.getAllItems());
                this.resolvedItem = index >= 0 && index < this.resolvedList.size() ? this.resolvedList.get(index) : null;
            }

            if (this.resolvedItem == null) {
                this.resolvedItem = ContentOpenHelper.convert(ContentType.VIDEO, this.sourceItem);
            }
        }
    }
}
