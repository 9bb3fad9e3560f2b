package funu;

import com.talnero.core.lang.AppContext;

import java.io.File;

/**
 * Where downloaded ad sources are kept, and which URLs need no download.
 */
public class DownloadFilter {

    /** The file a source URL is saved to, in the app's cache. */
    static File getSourceFile(String url) {
        File dir = new File(AppContext.get().getCacheDir(), "ad_sources");
        return new File(dir, Integer.toHexString(url.hashCode()));
    }

    /** A URL is filtered when its source is already saved. */
    public static boolean isFiltered(String url) {
        return getSourceFile(url).exists();
    }
}
