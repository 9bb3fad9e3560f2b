package com.talnero.ads.download;

import android.text.TextUtils;

import funu.Md5Utils;

import java.io.File;

/**
 * The file that a VAST video URL downloads into: the given name, or the URL's download key, in the
 * video cache folder.
 */
public class VastDownloadFileInfo {
    private final String downloadUrl;
    private final String localPath;

    public VastDownloadFileInfo(String rootDir, String downloadUrl, String fileName) {
        this.downloadUrl = downloadUrl;
        String name = TextUtils.isEmpty(fileName) ? Md5Utils.md5(downloadUrl) : fileName;
        this.localPath = new File(rootDir, name).getPath();
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getLocalPath() {
        return localPath;
    }
}
