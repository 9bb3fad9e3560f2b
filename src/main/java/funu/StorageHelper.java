package funu;

import android.content.Context;

import com.talnero.core.io.sfile.SFile;

/**
 * File removal on the app's storage.
 */
public class StorageHelper {
    /**
     * Removes the file, or the folder with all it holds.
     */
    public static void deleteFile(Context context, String path) {
        StorageUtils.deleteDirectory(SFile.create(path));
    }
}
