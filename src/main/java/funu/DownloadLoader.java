package funu;

import android.content.Context;

import com.talnero.core.lang.ContentType;

/**
 * Reads the stored download records of a content type in the background before the download
 * page lists them, so that the page finds them in memory.
 */
public class DownloadLoader {
    public static void preload(Context context, final ContentType type) {
        TaskExecutor.execute(new TaskExecutor.AsyncTaskBase("download.preload") {
            @Override
            public void execute() {
                SettingsHolder.getInstance().listRecords(type);
            }
        });
    }
}
