/*
 * Converts a source content item to the given content type in execute, then in callback either
 * reports the failure or opens the converted item. Videos are opened through the helper's
 * openContent, and every other type goes through ContentOpener.open with no container and a false
 * flag.
 */
package funu;

import android.content.Context;

import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.ContentItem;
import com.talnero.core.Logger;
import com.talnero.core.lang.ContentType;

final class ContentOpenTask extends TaskExecutor.Task {
    final ContentType contentType;
    final ContentItem sourceItem;
    final Context context;
    ContentItem item;
    final String sourceId;
    final String portal;

    ContentOpenTask(ContentType contentType, ContentItem sourceItem, Context context, String sourceId, String portal) {
        this.contentType = contentType;
        this.sourceItem = sourceItem;
        this.context = context;
        this.sourceId = sourceId;
        this.portal = portal;
    }

    @Override
    public void execute() throws Exception {
        this.item = ContentOpenHelper.convert(this.contentType, this.sourceItem);
    }

    @Override
    public void callback(Exception error) {
        // The error argument is not read: item is assigned only when convert returns, so a null
        // result and a thrown exception both land here.
        if (this.item == null) {
            Logger.error("ContentOpener", "Convert the content item failed!, item:" + this.sourceItem.toString());
            ContentOpener.onConvertFailed(this.context, this.sourceId);
        }
        else if (this.contentType == ContentType.VIDEO) {
            ContentOpenHelper.openContent(this.context, (ContentContainer) null, this.item, this.portal);
        }
        else {
            ContentOpener.open(this.context, (ContentContainer) null, this.item, false, this.portal);
        }
    }
}
