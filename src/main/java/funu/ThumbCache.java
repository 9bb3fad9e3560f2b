package funu;

import com.talnero.core.io.sfile.SFile;
import com.talnero.core.lang.AppContext;

/**
 * Where the notifications' thumbnails are kept: one file a thumbnail URL (or the file itself for a
 * local path), in the cache's "notify_thumb" folder.
 */
public final class ThumbCache {
    private ThumbCache() {
    }

    /** The file of the thumbnail; null when the app has no cache folder yet. */
    public static SFile getFile(String urlOrPath) {
        if (!urlOrPath.startsWith("http")) {
            return SFile.create(urlOrPath);
        }
        SFile dir = SFile.create(StorageUtils.getSubDir(AppContext.getContext(), "notify_thumb"));
        return SFile.createChild(dir, Integer.toHexString(urlOrPath.hashCode()) + ".img");
    }
}
