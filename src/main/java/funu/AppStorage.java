package funu;

import com.talnero.core.io.sfile.SFile;

/**
 * The app's storage root, where the ads keep their command files: the file store's data folder.
 */
public class AppStorage {

    public static SFile getRootDir() {
        return FileStoreManager.getDataDir();
    }
}
