package funu;

import com.talnero.core.io.sfile.SFile;
import com.talnero.core.lang.AppContext;

/**
 * The files that the app keeps loose in its cache folder.
 */
public final class CacheFileManager {
    private static final CacheFileManager INSTANCE = new CacheFileManager();

    private CacheFileManager() {
    }

    public static CacheFileManager getInstance() {
        return INSTANCE;
    }

    /** What the cache folder holds; null when it can't be listed. */
    public SFile[] getCacheFiles() {
        return SFile.create(AppContext.getContext().getCacheDir()).listFiles();
    }
}
