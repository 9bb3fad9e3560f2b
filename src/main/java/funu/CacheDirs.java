package funu;

import java.io.File;

/** The player's cache folders. */
final class CacheDirs {
    private CacheDirs() {
    }

    /** Makes the folder at path, with its parents, when missing. */
    static void create(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
