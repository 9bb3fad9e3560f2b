package com.talnero.siplayer;

/**
 * 播放器配置存储。
 */
public interface SettingsStore {

    /**
     * 获取字符串配置。
     */
    String getString(String key);

    /**
     * 获取长整型配置。
     */
    long getLong(String key, boolean defValue);

    /**
     * 保存长整型配置。
     */
    void putLong(String key, boolean force, long value, boolean commit);
}
