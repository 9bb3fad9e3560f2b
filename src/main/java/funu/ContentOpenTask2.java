/*
 * Async task that prepares a content item and then opens it. execute stores either the original
 * item or, when ContentOpenHelper says it needs conversion, a MUSIC-type conversion of it.
 * callback reads that stored result and opens it with no container at the given location.
 */
package funu;

import android.content.Context;

import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.ContentItem;
import com.talnero.core.Logger;
import com.talnero.core.lang.ContentType;

final class ContentOpenTask2 extends TaskExecutor.AsyncTaskBase {
    ContentItem converted;
    final ContentItem original;
    final Context context;
    final String location;

    @Override
    public void callback(Exception err) {
        // converted stays null if execute never set it or if the conversion returned null. In that
        // case the original is logged instead of opened, and err is not consulted.
        if (this.converted != null) {
            ContentOpenHelper.openContent(context, (ContentContainer)null, this.converted, this.location);
        } else {
            Logger.e("ContentOpener", "Convert the content item failed!, item:" + this.original.toString());
        }
    }

    ContentOpenTask2(ContentItem original, Context context, String location) {
        super();
        this.original = original;
        this.context = context;
        this.location = location;
    }

    @Override
    public void execute() throws Exception {
        ContentItem result;
        result = (ContentOpenHelper.needsConversion(this.original)) ? ContentOpenHelper.convert(ContentType.MUSIC, this.original) : (this.original);
        this.converted = result;
    }
}
