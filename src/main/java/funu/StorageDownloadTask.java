package funu;

import android.content.Context;

import com.talnero.core.io.sfile.SFile;
import com.talnero.core.utils.StorageSettings;

import java.io.File;

/**
 * A file store on one storage root: media in the root, downloads, data and the cache folders
 * (".cache", ".cache_tmp") below it. Its size is what the cache folders hold; flush() empties them.
 */
public class StorageDownloadTask implements FileStore {
    final Context context;
    private final SFile root;
    private final StorageSettings settings;

    public StorageDownloadTask(Context context, SFile root) {
        this(context, root, true, StorageSettings.defaultSetting());
    }

    /** A store on root with the settings' folders; primary (whether root is the app's own storage) is not used. */
    public StorageDownloadTask(Context context, SFile root, boolean primary, StorageSettings settings) {
        this.context = context;
        this.root = root;
        this.settings = settings;
    }

    private SFile dir(String name) {
        SFile dir = SFile.createChild(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    @Override
    public File getRootFile() {
        return root.toFile();
    }

    @Override
    public SFile getCacheDir() {
        return dir(settings.cacheDir);
    }

    @Override
    public SFile getTempDir() {
        return dir(settings.tempDir);
    }

    @Override
    public SFile getDataDir() {
        return dir(settings.dataDir);
    }

    @Override
    public SFile getDownloadDir() {
        return dir(settings.downloadDir);
    }

    @Override
    public SFile getMediaDir() {
        return root;
    }

    @Override
    public SFile getFile(String relativePath) {
        return SFile.create(root, relativePath);
    }

    @Override
    public long getSize() {
        long size = 0;
        for (SFile cache : cacheDirs()) {
            size += sizeOf(cache);
        }
        return size;
    }

    @Override
    public void flush() {
        for (SFile cache : cacheDirs()) {
            SFile[] files = cache.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                delete(files[i]);
            }
        }
    }

    private SFile[] cacheDirs() {
        SFile[] dirs = root.listFiltered(new CacheFileFilter(this));
        return dirs == null ? new SFile[0] : dirs;
    }

    private static long sizeOf(SFile file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        SFile[] files = file.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            size += sizeOf(files[i]);
        }
        return size;
    }

    private static void delete(SFile file) {
        SFile[] files = file.isDirectory() ? file.listFiles() : null;
        for (int i = 0; files != null && i < files.length; i++) {
            delete(files[i]);
        }
        file.delete();
    }
}
