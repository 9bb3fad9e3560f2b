package com.talnero.minivideo.helper;

import android.content.Context;

import com.talnero.core.io.sfile.SFile;
import com.talnero.download.task.DownloadRecord;

import funu.TaskExecutor;

/**
 * Finds the file of a finished download off the main thread and hands it to the callback on the
 * main thread; a record whose file is gone calls nothing back.
 */
public final class DownloadFileHelper {
    private DownloadFileHelper() {
    }

    public interface Callback {
        void onDownloadFinished(SFile file);
    }

    public static void loadFile(Context context, final DownloadRecord record, final Callback callback) {
        TaskExecutor.exec(new TaskExecutor.Task() {
            private SFile file;

            @Override
            public void execute() {
                String path = record.getFilePath();
                SFile found = path == null ? null : SFile.create(path);
                file = found != null && found.exists() ? found : null;
            }

            @Override
            public void callback(Exception e) {
                if (file != null) {
                    callback.onDownloadFinished(file);
                }
            }
        });
    }
}
