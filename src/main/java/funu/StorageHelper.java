package funu;

import android.content.Context;

import java.io.File;

/**
 * File removal on the app's storage.
 */
public class StorageHelper {
    /**
     * Removes the file, or the folder with all it holds.
     */
    public static boolean deleteFile(Context context, String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
