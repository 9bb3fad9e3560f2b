package funu;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A cache file kept open for reading and writing. Whoever uses or deletes the file holds
 * {@link #lock}; {@link #release()} closes it.
 */
class FileCache {
    final Object lock = new Object();
    final File file;
    private RandomAccessFile access;

    FileCache(File file) throws IOException {
        this.file = file;
        this.access = new RandomAccessFile(file, "rw");
    }

    void release() {
        synchronized (lock) {
            if (access == null) {
                return;
            }
            try {
                access.close();
            } catch (IOException e) {
                com.talnero.core.Logger.warn("FileCache", "close " + file + " failed", e);
            }
            access = null;
        }
    }
}
