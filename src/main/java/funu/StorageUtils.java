package funu;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;

import com.talnero.core.io.sfile.SFile;
import com.talnero.core.lang.AppContext;

import java.io.File;

/**
 * Storage paths, sizes and clean-up for the app's files.
 */
public final class StorageUtils {
    private StorageUtils() {
    }

    /** The shared storage's root, or null while it is not mounted. */
    /** The app's own folder on the storage volume at volumePath. */
    public static String getAppDirPath(Context context, String volumePath) {
        return new File(volumePath, "Android/data/" + context.getPackageName()).getPath();
    }

    public static String getStoragePath(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Bytes free for the app at {@code path}; 0 when the path can't be read. */
    public static long getAvailableSize(String path) {
        try {
            return new StatFs(path).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0L;
        }
    }

    /**
     * The folder {@code name} in the app's own files on shared storage (in its private files when
     * that is not mounted), created if missing.
     */
    public static String getSubDir(Context context, String name) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getParentPath(String path) {
        return path == null ? null : new File(path).getParent();
    }

    /** True when {@code url} names a scheme (content:, file:, http:...), false for a bare path. */
    public static boolean isUri(String url) {
        return url != null && Uri.parse(url).getScheme() != null;
    }

    /** A file's length, or the lengths of all files under a folder. */
    public static long getFileSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /** Deletes the folder with everything in it; a missing folder is left as it is. */
    public static void deleteDirectory(SFile dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        if (dir.isDirectory()) {
            SFile[] children = dir.listSFiles();
            if (children != null) {
                for (SFile child : children) {
                    deleteDirectory(child);
                }
            }
        }
        dir.delete();
    }

    /** Tells the media store that the file is gone, so galleries stop listing it. */
    public static void notifyFileDeleted(SFile file) {
        MediaScannerConnection.scanFile(AppContext.getContext(), new String[]{file.getAbsolutePath()}, null, null);
    }

    /** Readies a folder of the app's data for use: creates it, with its parents, when missing. */
    public static void process(SFile dir) {
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }
}
