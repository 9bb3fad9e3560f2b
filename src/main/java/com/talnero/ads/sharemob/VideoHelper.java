package com.talnero.ads.sharemob;

import android.text.TextUtils;

import com.talnero.ads.sharemob.internal.VideoInfo;
import com.talnero.siplayer.VideoPlayerView;
import com.talnero.siplayer.source.VideoSource;

import funu.NativeVideoAd;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps what the ads' video players last told of each ad's video, by ad id, and plays a native
 * video ad (its player kept by the video's url, for the play position).
 */
public class VideoHelper {
    private static final VideoHelper INSTANCE = new VideoHelper();
    private final Map<String, VideoInfo> videoInfos = new ConcurrentHashMap<>();
    private final Map<String, VideoPlayerView> players = new ConcurrentHashMap<>();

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

    /** Plays the ad's video in its video view; an ad with no view or no video plays nothing. */
    public void playVideo(NativeVideoAd ad) {
        VideoPlayerView videoView = ad.getVideoView();
        String videoUrl = ad.getVideoUrl();
        if (videoView == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        VideoSource source = new VideoSource(0);
        source.setUrl(videoUrl);
        videoView.play(source);
        players.put(videoUrl, videoView);
    }

    /** Where the player that last played the video stands (ms); 0 when none played it. */
    public long getPlayPosition(String videoUrl) {
        VideoPlayerView player = videoUrl == null ? null : players.get(videoUrl);
        return player == null ? 0 : player.getCurrentPosition();
    }
}
