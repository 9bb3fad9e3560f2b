package funu;

import com.talnero.core.lang.AppContext;

import java.io.File;

/**
 * The photo share's cleaning: drops the pictures fetched for sharing more than a day ago from the
 * app's "share" folder.
 */
public class BackgroundJob {
    static final long KEEP_MILLIS = 24 * 60 * 60 * 1000L;

    public static void run() {
        File[] files = new File(StorageUtils.getSubDir(AppContext.get(), "share")).listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (now - file.lastModified() > KEEP_MILLIS) {
                file.delete();
            }
        }
    }
}
