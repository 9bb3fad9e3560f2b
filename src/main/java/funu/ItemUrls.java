/*
 * Resolves the URL for an item, building it at most once and caching it on the item; an item
 * loaded from LOCAL with nothing cached gets null.
 */
package funu;

import android.net.Uri;

import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.innernal.LoadSource;

import java.io.File;

public class ItemUrls {

    public static String resolveUrl(SZItem item) {
        String url = item.getCachedUrl();
        return url == null ? fetchUrl(item) : url;
    }

    /**
     * Builds and caches a URL only when none is cached and the load source is not LOCAL; otherwise
     * it returns null, even when a cached URL exists, so callers wanting the cached value use
     * resolveUrl.
     */
    public static String fetchUrl(SZItem item) {
        if (item.getCachedUrl() == null && LoadSource.LOCAL != item.getLoadSource()) {
            String url = buildUrl(item);
            item.setCachedUrl(url);
            return url;
        }
        return null;
    }

    private static String buildUrl(SZItem item) {
        String url = ((OnlineItemUtils) item.getContentItem()).getUrl();
        // For type code 5 with a valid local path, that path replaces an invalid online URL, and a
        // plain file path is turned into a file URI.
        if (ItemTypeUtils.getTypeCode(item.getItemType()) == 5 && UrlChecker.isValid(item.getLocalPath())) {
            if (!UrlChecker.isValid(url)) {
                url = item.getLocalPath();
            }
            if (!StorageUtils.isUri(url)) {
                url = Uri.fromFile(new File(url)).toString();
            }
        }
        // A null URL comes back as an empty string, never null.
        return url == null ? "" : url;
    }


}
