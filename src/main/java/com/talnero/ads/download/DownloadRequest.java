/*
 * Plain holder for one download: name, URL, icon, type, size, local path, file list and a lazily
 * created extras map. getKey hashes the URL with MD5, and hasContent and isFileAvailable inspect
 * the local files. Single-key extra writes go through storeExtra, which drops null values, while
 * putAllExtras copies a whole map in.
 */
package com.talnero.ads.download;

import android.text.TextUtils;

import com.talnero.core.io.sfile.SFile;

import funu.Assertions;
import funu.FormatUtils;
import funu.Md5Utils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Record information such as file path, name in local.
 */
public class DownloadRequest {

    protected String name;//文件名
    protected String downloadUrl;//下载地址
    protected String iconUrl;//图标地址
    protected int type;//下载任务的类型

    private long size;//下载文件的大小
    private String filePath;//本地文件的存储路径
    private Map<String, Object> extras;//额外数据
    private List<String> fileList;//文件列表

    public String getName() {
        return name;
    }

    /** The app's package: the ad downloads keep it as the request's name (AdDownloaderManager.startApkDownload). */
    public String getPackageName() {
        return name;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /** The download key: the key made of the download URL. */
    public String getKey() {
        // The same URL always gives the same key, so the key can find a request again from its URL
        // alone.
        return Md5Utils.md5(downloadUrl);
    }

    public int getType() {
        return type;
    }

    /**
     * True when the file list is non-empty; otherwise true only when filePath names an existing
     * directory, so a plain file path yields false.
     */
    public boolean hasContent() {
        if (!fileList.isEmpty()) {
            return true;
        }

        return !TextUtils.isEmpty(getFilePath()) && new File(getFilePath()).isDirectory();
    }

    public final boolean isFileAvailable() {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        SFile f = SFile.create(filePath);
        return f.exists();
    }

    public String getExtraString(String key) {
        Object value = getExtra(key, null);
        // A non-String value makes the cast throw, and the catch reports it through
        // Assertions.fail; if that returns, null is returned. A missing key also returns null,
        // because the default passed above is null.
        try {
            return (String) value;
        } catch (ClassCastException e) {
            Assertions.fail(FormatUtils.format("%s's content extras is not %s type.", key, "String"));
        }
        return null;
    }

    /** The String extra under key; null if there is none. */
    public String getExtra(String key) {
        return getExtraString(key);
    }

    private void putExtraObject(String key, Object value) {
        storeExtra(key, value, false);
    }

    public void putExtra(String key, String value) {
        putExtraObject(key, value);
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 添加下载地址
     *
     * @param downloadUrl 下载地址
     */
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public long getSize() {
        return size;
    }

    private void storeExtra(String key, Object value, boolean silent) {
        // silent is false for every caller, so a null value returns early: putExtra(key, null)
        // neither stores nor removes anything for that key.
        Assertions.assertNotNull(key);
        if (value == null && silent == false) {
            return;
        }

        if (extras == null) {
            // The map starts with capacity 2 and is created only once a value will actually be
            // stored.
            extras = new HashMap<String, Object>(2);
        }

        extras.put(key, value);
    }

    public Object getExtra(String key, Object defaultValue) {
        // A stored null and an absent key both yield defaultValue; for example, getExtra("k", "x")
        // returns "x" before any extra is put.
        Object value = (extras == null ? defaultValue : extras.get(key));
        return ((value == null) ? defaultValue : value);
    }

    public void putAllExtras(Map<String, Object> map) {
        if (map == null) {
            return;
        }

        // Values from map overwrite existing entries with the same key. Unlike putExtra, null
        // values inside map are copied in too.
        if (extras == null) {
            extras = new HashMap<String, Object>(map.size());
        }

        extras.putAll(map);
    }

    public final String getFilePath() {
        return filePath;
    }

    public void setFileList(List<String> fileUrlList) {
        this.fileList = fileUrlList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSize(long size) {
        this.size = size;
    }

}
