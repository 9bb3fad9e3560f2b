package funu;

import com.talnero.core.lang.AppContext;

import java.io.File;

/**
 * Readies the video preload cache before a feed preload fills it: the folder exists, and the
 * preloads older than a day are dropped.
 */
public class PreloadEnvironment {
    static final long MAX_AGE = 24 * 60 * 60 * 1000L;
    private static final PreloadEnvironment INSTANCE = new PreloadEnvironment();

    public static PreloadEnvironment getInstance() {
        return INSTANCE;
    }

    public void prepare() {
        File dir = new File(AppContext.getContext().getCacheDir(), "video_preload");
        File[] files = dir.listFiles();
        if (files == null) {
            dir.mkdirs();
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (now - file.lastModified() > MAX_AGE) {
                file.delete();
            }
        }
    }
}
