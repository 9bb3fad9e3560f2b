/*
 * Opens a disk LRU cache under the ".h5/" cache directory. The open happens either on a new thread
 * through a ContextRunnable or directly on the caller's thread.
 */
package funu;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.IOException;

public class TagLoader extends DiskCache {
    public TagLoader(final Context context) {
        new Thread(new ContextRunnable(this, context)).start();
    }

    static void runWithContext(TagLoader loader, Context context) {
        loader.openCache(context);
    }

    /**
     * Synchronized so that two opens do not interleave; an existing cacheDir is kept, and an
     * IOException only prints its trace, leaving diskLruCache as it was.
     */
    private synchronized void openCache(Context context) {
        try {
            if (this.cacheDir == null) {
                this.cacheDir = StorageDirs.getCacheDir(context, ".h5/");
            }
            if (this.cacheDir != null) {
                // Uses version 1 and one value per entry, with the size computed by calculateSize
                // given 5 MiB and 50 MiB.
                this.diskLruCache = DiskLruCache.open(this.cacheDir, 1, 1,
                        calculateSize(this.cacheDir, 5242880L, 52428800L));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public TagLoader(final Context context, boolean async) {
        if (async) {
            new Thread(new ContextRunnable(this, context)).start();
        } else {
            openCache(context);
        }
    }
}
