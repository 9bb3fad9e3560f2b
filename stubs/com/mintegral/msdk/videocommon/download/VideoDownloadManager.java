/*
 * Part of the Mintegral SDK stand-in (the SDK is served by no registry): the SDK's video
 * download queue; the stand-in downloads no videos.
 */
package com.mintegral.msdk.videocommon.download;

public class VideoDownloadManager {
    private static final VideoDownloadManager INSTANCE = new VideoDownloadManager();

    public static VideoDownloadManager getInstance() {
        return INSTANCE;
    }

    public void prepare() {
    }
}
