package funu;

import android.content.Context;

import com.talnero.content.base.ContentItem;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps of a local list the items whose files are still there.
 */
final class ContentFilter {
    private ContentFilter() {
    }

    static void filter(Context context, List<ContentItem> items) {
        for (Iterator<ContentItem> it = items.iterator(); it.hasNext(); ) {
            String path = it.next().getFilePath();
            if (path == null || !new File(path).exists()) {
                it.remove();
            }
        }
    }
}
