/*
 * Resolves a content item into a music item plus either a music container or a list of items, then
 * opens it through ContentOpenHelper. execute fills resolvedItem, resolvedContainer and
 * resolvedList, and callback reads them, so callback depends on execute having run first. Items
 * that need no conversion pass through unchanged; the rest are mapped by position into the music
 * view of their container, falling back to a direct convert.
 */
package funu;

import android.content.Context;

import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.ContentItem;
import com.talnero.core.Logger;
import com.talnero.core.lang.ContentType;

import java.util.ArrayList;
import java.util.List;

final class ContentOpenTask3 extends TaskExecutor.AsyncTaskBase {

    final ContentItem item;
    final ContentContainer container;
    final Context appContext;
    final String sourceTag;

    /**
     * These three fields are the output of execute; a branch that does not set one leaves it null,
     * which callback treats as nothing to open by that route.
     */
    ContentItem resolvedItem;
    List<ContentItem> resolvedList;
    ContentContainer resolvedContainer;

    ContentOpenTask3(ContentItem item, ContentContainer container, Context appContext, String sourceTag) {
        this.item = item;
        this.container = container;
        this.appContext = appContext;
        this.sourceTag = sourceTag;
    }

    @Override
    public void callback(Exception error) {
        // A null item here means positional mapping and convert both failed, so nothing opens.
        if (resolvedItem == null) {
            Logger.e("ContentOpener", "Convert the content item failed!, item:" + item.toString());
            return;
        }
        // A music container takes priority over the list; if neither a music container nor a list
        // was set, nothing opens.
        if (resolvedContainer != null && resolvedContainer.getContentType() == ContentType.MUSIC) {
            ContentOpenHelper.openContent(appContext, resolvedContainer, resolvedItem, sourceTag);
        } else if (resolvedList != null) {
            // An empty list comes from the pass-through or no-container branch, so the item itself
            // becomes the only entry.
            if (resolvedList.isEmpty()) resolvedList.add(resolvedItem);
            ContentOpenHelper.openContent(appContext, resolvedList, resolvedItem, sourceTag);
        }
    }

    @Override
    public void execute() throws Exception {
        if (!ContentOpenHelper.needsConversion(item)) {
            resolvedItem = item;
            resolvedContainer = container;
            resolvedList = new ArrayList<>();
            return;
        }
        // Map the item to its counterpart in the music container or item list, by position
        ContentContainer jsonContainer = container;
        // A null or non-music container goes through the item list; only an existing music
        // container is remapped as a container.
        if (jsonContainer == null || jsonContainer.getContentType() != ContentType.MUSIC) {
            if (container != null) {
                // The index counts only the preceding items kept by the music filter.
                int idx = ContentOpenHelper.indexOf(ContentType.MUSIC, container, item);
                List<ContentItem> items = ContentOpenHelper.getItemList(ContentType.MUSIC, container.getAllItems());
                resolvedList = items;
                // For example, idx 1 with two filtered items picks items.get(1), while -1 or 2
                // leaves the item null, so convert runs below.
                if (idx >= 0 && idx < items.size()) {
                    resolvedItem = items.get(idx);
                } else {
                    resolvedItem = null;
                }
            } else {
                resolvedList = new ArrayList<>();
            }
        } else {
            int idx = ContentOpenHelper.indexOf(ContentType.MUSIC, jsonContainer, item);
            resolvedContainer = ContentOpenHelper.getContainer(ContentType.MUSIC, jsonContainer);
            if (idx < 0 || idx >= resolvedContainer.getItemCount()) {
                resolvedItem = null;
            } else {
                resolvedItem = resolvedContainer.getItem(idx);
            }
        }
        // Convert is the last resort for every branch that could not map the item by position.
        if (resolvedItem == null) {
            resolvedItem = ContentOpenHelper.convert(ContentType.MUSIC, item);
        }
    }
}
