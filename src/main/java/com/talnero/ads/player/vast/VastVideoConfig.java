package com.talnero.ads.player.vast;

import android.text.TextUtils;

/**
 * A VAST ad's video as its document gives it: the media file's address, and the file it was
 * downloaded into, if it was.
 */
public class VastVideoConfig {
    private final String networkMediaFileUrl;
    private String diskMediaFileUrl;

    VastVideoConfig(String networkMediaFileUrl) {
        this.networkMediaFileUrl = networkMediaFileUrl;
    }

    public String getNetworkMediaFileUrl() {
        return networkMediaFileUrl;
    }

    void setDiskMediaFileUrl(String diskMediaFileUrl) {
        this.diskMediaFileUrl = diskMediaFileUrl;
    }

    /** The video to play: its downloaded file, else its address. */
    public String getVideoUrl() {
        return TextUtils.isEmpty(diskMediaFileUrl) ? networkMediaFileUrl : diskMediaFileUrl;
    }
}
