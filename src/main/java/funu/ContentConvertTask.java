/*
 * Async task that converts a content item to video form when the helper says it needs it, doing
 * that work in execute. Its callback then opens the converted item with the stored context and
 * source path, or logs and opens nothing when no item was produced.
 */
package funu;

import android.content.Context;

import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.ContentItem;
import com.talnero.core.Logger;
import com.talnero.core.lang.ContentType;

final class ContentConvertTask extends TaskExecutor.AsyncTaskBase {
    final Context context;
    final ContentItem original;
    final String sourcePath;
    ContentItem converted;

    ContentConvertTask(ContentItem item, Context ctx, String src) {
        this.original = item;
        this.context = ctx;
        this.sourcePath = src;
    }

    @Override
    public void execute() throws Exception {
        // Items that need no conversion pass through unchanged, so converted stays null only when
        // convert returns null or throws before the assignment.
        this.converted = ContentOpenHelper.needsConversion(original) ? ContentOpenHelper.convert(ContentType.VIDEO, original) : original;
    }

    @Override
    public void callback(Exception e) {
        if (converted == null) {
            Logger.e("ContentOpener", "Convert the content item failed!, item:" + original.toString());
            return;
        }

        ContentOpenHelper.openContent(context, (ContentContainer) null, converted, sourcePath);
    }

}
