/*
 * Static facade that lazily builds one FileStore from the configured factory and the app context,
 * then forwards directory, file, size and flush calls to it. The store is built once under
 * double-checked locking on the class. setRootFile saves a new root path in Prefs and drops the
 * cached store, so the next call builds a fresh one. commitFile checks whether a rename from the
 * temp dir into the media dir works and records the result for the given file.
 */
package funu;

import com.talnero.core.Logger;
import com.talnero.core.io.sfile.SFile;
import com.talnero.core.lang.AppContext;

import java.io.File;

public class FileStoreManager {
    /**
     * The provider is only read when a store is built, so a change here takes effect on first use
     * or after a reset.
     */
    private static FileStoreFactory provider = FileStoreFactory.DEFAULT;
    /**
     * Volatile so that threads reading outside the lock see a fully built store.
     */
    private static volatile FileStore store;

    protected FileStoreManager() {
    }

    public static void setProvider(FileStoreFactory provider) {
        FileStoreManager.provider = provider;
    }

    public static SFile getCacheDir() {
        return getStore().getCacheDir();
    }

    public static synchronized SFile getTempDir() {
        return getStore().getTempDir();
    }

    public static synchronized SFile getDataDir() {
        return getStore().getDataDir();
    }

    public static synchronized SFile getDownloadDir() {
        return getStore().getDownloadDir();
    }

    public static synchronized SFile getMediaDir() {
        return getStore().getMediaDir();
    }

    protected static FileStore getStore() {
        if (store == null) {
            synchronized (FileStoreManager.class) {
                // The second check stops two racing threads from each building a store.
                if (store == null) {
                    store = provider.createStore(AppContext.getContext());
                    Logger.d("FileStore", "FileStore inited");
                }
            }
        }
        return store;
    }

    /** The folder of the avatar pictures that the profile page takes or crops. */
    public static File getAvatarDir() {
        // The folder is the "avatar" child of the data dir; it is not created here.
        return new File(getDataDir().toFile(), "avatar");
    }

    public static SFile createAvatarFile(String name) {
        return SFile.create(new File(getAvatarDir(), name));
    }

    public static File getRootFile() {
        return getStore().getRootFile();
    }

    /** Keeps the folder that the store uses from now on (the storage location page's choice). */
    public static synchronized void setRootFile(File root) {
        // The path is saved before the store is dropped, so any rebuild happens only after the
        // save.
        Prefs.putString(FileStoreFactory.KEY_ROOT, root.getAbsolutePath());
        reset();
    }

    protected static void reset() {
        // The next getStore call builds a new store from the current provider.
        store = null;
    }

    public static void flush() {
        getStore().flush();
    }

    public static SFile getFile(String relativePath) {
        return getStore().getFile(relativePath);
    }

    public static long getSize() {
        return getStore().getSize();
    }

    public static boolean hasSizeAbove(long size) {
        String path = StorageUtils.getStoragePath(AppContext.getContext());
        // Returns false when no storage path is found. The comparison is strict, so 100 bytes
        // available against a size of 100 gives false.
        return path == null ?
                false :
                StorageUtils.getAvailableSize(path) > size ?
                        true :
                        false;
    }

    public static void commitFile(SFile file) {
        SFile tempDir = getStore().getTempDir();
        SFile storageDir = getStore().getMediaDir();
        moveTempFile(file, tempDir, storageDir);
    }

    // Probes whether a probe file can be renamed from the temp dir into the storage dir
    // and records the result for the given file.
    private static void moveTempFile(SFile tempFile, SFile tempDir, SFile storageDir) {
        // Both directories use the fixed name "tt", and an existing probe file is reused.
        SFile tmpFile = SFile.create(tempDir, "tt");
        boolean record = false;
        if (tmpFile.exists() || tmpFile.createFile()) {
            SFile storageTo = SFile.create(storageDir, "tt");
            // Clears any leftover target so that the rename can succeed.
            storageTo.delete();
            // Support is recorded only if the rename reports success and the target then exists.
            if (tmpFile.renameTo(storageTo) && storageTo.exists()) {
                record = true;
            }
        }
        SFile.setRenameSupported(tempFile, record);
        // Removes the probe from the temp dir if it is still there; after a successful rename, the
        // copy in the storage dir stays.
        tmpFile.delete();
    }

}
