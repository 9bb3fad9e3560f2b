/*
 * Supplies a disk-cache directory: the context's cache dir, or a sub-path inside it when one was
 * given.
 */
package funu;

import android.content.Context;

import java.io.File;

class CacheDirProvider2 implements DiskCacheFactory.DirectoryProvider {
    final Context context;
    final String subPath;

    CacheDirProvider2(Context context, String str) {
        this.context = context;
        this.subPath = str;
    }

    @Override
    public File getDirectory() {
        File cacheDir = this.context.getCacheDir();
        // When the context reports no cache dir, null is returned to the caller.
        if (cacheDir == null) {
            return null;
        }
        String str = this.subPath;
        return str != null ? new File(cacheDir, str) : cacheDir;
    }
}
