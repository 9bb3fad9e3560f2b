/*
 * Holds one FileLocator for the whole process and hands out its temp and cache files. The
 * FileLocator can be injected through setStore, or else it is built on first use from the app
 * context and the ad identifier.
 */
package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.core.io.sfile.SFile;

public class FileStoreProvider {
    private static volatile FileLocator store = null;

    protected FileStoreProvider() {
    }

    /**
     * Replaces the locator at any time; passing null makes the next getStore build a new default
     * one.
     */
    public static void setStore(FileLocator fileStore) {
        store = fileStore;
    }

    public static synchronized SFile getDir() {
        return getStore().getTempFile();
    }

    protected static FileLocator getStore() {
        // Double-checked locking: the field is volatile so that a thread taking the fast path
        // never sees a half-built locator, and the second check stops two threads from each
        // building one.
        if (store == null) {
            synchronized (FileStoreProvider.class) {
                if (store == null) {
                    store = new DefaultFileLocator(ContextHolder.getContext(), SFile.create(AdIdProvider.getAdIdentifier(ContextHolder.getContext())));
                    AppLogger.log("FileStore", "FileStore inited");
                }
            }
        }
        return store;
    }

    public static synchronized SFile getFile() {
        return getStore().getCacheFile();
    }
}
