package funu;

import android.content.Context;

import com.talnero.core.io.sfile.SFile;

import java.io.File;

/**
 * Makes the app's file store. The default keeps it in the app's folder on the external storage,
 * or in its private folder when there is none.
 */
public interface FileStoreFactory {
    FileStoreFactory DEFAULT = context -> {
        File root = context.getExternalFilesDir(null);
        return new StorageDownloadTask(context, SFile.create(root != null ? root : context.getFilesDir()));
    };

    FileStore createStore(Context context);
}
