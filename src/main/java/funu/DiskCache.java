/*
 * Stores and reads byte streams in a DiskLruCache under string keys, each entry using value index
 * 0. Every public method is synchronized on the instance and returns null or false, or does
 * nothing, when diskLruCache is unset or closed. The protected fields are never assigned in this
 * class. migrateDirectory reuses put to copy loose files into the cache, and calculateSize picks a
 * capacity from the volume size.
 */
package funu;

import android.os.StatFs;
import android.text.TextUtils;

import com.jakewharton.disklrucache.DiskLruCache;
import com.talnero.core.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class DiskCache {
    protected DiskLruCache diskLruCache;
    protected File cacheDir;

    public synchronized InputStream get(String key) throws IOException {
        if (this.diskLruCache != null && !this.diskLruCache.isClosed()) {
            DiskLruCache.Snapshot snapshot = this.diskLruCache.get(key);
            if (snapshot != null) {
                // Returns the stream for value 0, and the caller is responsible for closing it.
                return snapshot.getInputStream(0);
            }
            return null;
        }
        return null;
    }

    public synchronized boolean put(String key, InputStream input) {
        boolean success = false;
        if (this.diskLruCache != null && !this.diskLruCache.isClosed() && !TextUtils.isEmpty(key) && input != null) {
            BufferedOutputStream bos = null;
            DiskLruCache.Editor edit = null;
            try {
                // DiskLruCache.edit returns null while another edit of the same key is open; in
                // that case nothing is written and put returns false.
                edit = this.diskLruCache.edit(key);
                if (edit != null) {
                    OutputStream os = edit.newOutputStream(0);
                    if (os != null) {
                        bos = new BufferedOutputStream(os);
                        // Copies the input in 1024-byte chunks until read reports end of stream
                        // with -1.
                        byte[] bytes = new byte[1024];
                        while (true) {
                            int count = input.read(bytes);
                            if (count == -1) {
                                break;
                            }
                            bos.write(bytes, 0, count);
                        }
                        bos.flush();
                    }
                    edit.commit();
                    // Cleared after commit so that the catch block cannot abort an entry that was
                    // already committed.
                    edit = null;
                    // Flushes the cache journal so that the new entry is recorded on disk.
                    this.diskLruCache.flush();
                    success = true;
                }
            } catch (IOException e) {
                Logger.error("Hybrid", "save e = ", e);
                if (edit != null) {
                    try {
                        edit.abort();
                    } catch (IOException ignored) {
                    }
                }
            } finally {
                // Once the guard above passes, the input stream is closed whether or not the write
                // succeeded, so callers must not reuse it.
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                    }
                }
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                    }
                }
            }
            return success;
        }
        return false;
    }

    public synchronized void close() {
        try {
            if (this.diskLruCache != null) {
                this.diskLruCache.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // A fiftieth of the volume size, kept between threshold and maxSize.
    static long calculateSize(File dir, long threshold, long maxSize) {
        long size;
        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            // Example: a volume of 10,000,000,000 bytes gives 200,000,000; with maxSize
            // 100,000,000 the method returns 100,000,000.
            size = (long) statFs.getBlockCount() * statFs.getBlockSize() / 50L;
        } catch (IllegalArgumentException e) {
            size = threshold;
        }
        // Because max is applied last, threshold wins whenever it is larger than maxSize; a StatFs
        // failure falls back to threshold directly.
        return Math.max(Math.min(size, maxSize), threshold);
    }

    public synchronized boolean migrateDirectory(File dir) {
        boolean error;
        error = false;
        if (dir != null && dir.exists() && this.diskLruCache != null && !this.diskLruCache.isClosed()) {
            try {
                File[] listFiles = dir.listFiles();
                for (File file : listFiles) {
                    FileInputStream inputStream = new FileInputStream(file);
                    // put closes each FileInputStream, and a file is deleted only after its
                    // contents are committed under the file's own name.
                    if (put(file.getName(), inputStream)) {
                        file.delete();
                    } else {
                        error = true;
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                error = true;
            }
            // The directory is removed only when every file migrated, and the return value reports
            // the same outcome.
            if (!error) {
                dir.delete();
            }
            return !error;
        }
        return false;
    }
}
