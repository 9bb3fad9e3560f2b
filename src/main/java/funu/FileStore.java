package funu;

import com.talnero.core.io.sfile.SFile;
import com.talnero.core.lang.ContentType;

import java.io.File;

/**
 * The app's file store: its root and the folders that {@link FileStoreManager} hands out.
 */
public interface FileStore {
    File getRootFile();

    SFile getCacheDir();

    SFile getTempDir();

    SFile getDataDir();

    SFile getDownloadDir();

    SFile getMediaDir();

    SFile getFile(String relativePath);

    long getSize();

    void flush();

    /** Whether the store's root is there (or can be made) and can be written. */
    default boolean isAvailable() {
        File root = getRootFile();
        return root != null && (root.isDirectory() || root.mkdirs()) && root.canWrite();
    }

    /**
     * The file of path (its name, with name after it) in the store's folder of the content type:
     * below its downloads, or its temporary folder when temp; mkdirs makes that folder.
     */
    default SFile resolveFile(String path, String name, ContentType type, boolean mkdirs, boolean temp) {
        SFile dir = SFile.createChild(temp ? getTempDir() : getDownloadDir(), type.toString());
        if (mkdirs && !dir.exists()) {
            dir.mkdirs();
        }
        return SFile.createChild(dir, new File(path).getName() + name);
    }
}
