package funu;

import com.talnero.core.io.sfile.SFile;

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
}
