package com.talnero.ads.sharemob;

import com.talnero.ads.sharemob.internal.VideoInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps what the ads' video players last told of each ad's video, by ad id.
 */
public class VideoHelper {
    private static final VideoHelper INSTANCE = new VideoHelper();
    private final Map<String, VideoInfo> videoInfos = new ConcurrentHashMap<>();

    public static VideoHelper getInstance() {
        return INSTANCE;
    }

    /** Keeps the ad's video info in place of the one kept before; a null one is dropped. */
    public void updateVideoInfo(String adId, VideoInfo videoInfo) {
        if (adId == null) {
            return;
        }
        if (videoInfo == null) {
            videoInfos.remove(adId);
        } else {
            videoInfos.put(adId, videoInfo);
        }
    }
}
