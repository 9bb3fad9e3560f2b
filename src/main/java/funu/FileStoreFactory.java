package funu;

import android.content.Context;

import com.talnero.core.io.sfile.SFile;

import java.io.File;

/**
 * Makes the app's file store. The default keeps it in the folder that the storage location page
 * chose, else in the app's folder on the external storage, or in its private folder when there is
 * none.
 */
public interface FileStoreFactory {
    String KEY_ROOT = "storage_root";

    FileStoreFactory DEFAULT = context -> {
        String kept = Prefs.getString(KEY_ROOT);
        File root = !kept.isEmpty() && new File(kept).isDirectory() ? new File(kept) : context.getExternalFilesDir(null);
        return new StorageDownloadTask(context, SFile.create(root != null ? root : context.getFilesDir()));
    };

    FileStore createStore(Context context);
}
