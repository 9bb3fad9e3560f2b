package funu;

import com.talnero.core.io.sfile.SFile;
import com.talnero.core.lang.ContentType;

/**
 * The app's download center: the start registers its handler here.
 */
public class DownloadCenter {
    private static volatile DownloadCenterHandler handler;

    public static void register(DownloadCenterHandler downloadHandler) {
        handler = downloadHandler;
    }

    /** The file store that the center keeps contents of the type in: the app's. */
    public static FileStore getFileStore(ContentType type) {
        return FileStoreManager.getStore();
    }

    /** The file of path in the app's store (see {@link FileStore#resolveFile}). */
    public static SFile resolveFile(String path, String name, ContentType type, boolean mkdirs, boolean temp) {
        return getFileStore(type).resolveFile(path, name, type, mkdirs, temp);
    }

    /** The storage the app keeps its files on changed: the file store is made again on its next use. */
    public static void refresh() {
        FileStoreManager.reset();
    }
}
