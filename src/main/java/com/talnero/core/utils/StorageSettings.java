package com.talnero.core.utils;

/**
 * The folders of a file store under its root: the cache and its temporary part, the data and the
 * downloads.
 */
public class StorageSettings {
    public final String cacheDir;
    public final String tempDir;
    public final String dataDir;
    public final String downloadDir;

    public StorageSettings(String cacheDir, String tempDir, String dataDir, String downloadDir) {
        this.cacheDir = cacheDir;
        this.tempDir = tempDir;
        this.dataDir = dataDir;
        this.downloadDir = downloadDir;
    }

    /** The app's folders: ".cache", ".cache_tmp", ".data" and "Download". */
    public static StorageSettings defaultSetting() {
        return new StorageSettings(".cache", ".cache_tmp", ".data", "Download");
    }
}
