package funu;

import android.content.Context;

import java.io.File;

/**
 * The app's storage folders.
 */
public final class StorageDirs {
    private StorageDirs() {
    }

    /** The folder of that name in the app's cache folder, made when missing; null when it can't be made. */
    public static File getCacheDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }
}
