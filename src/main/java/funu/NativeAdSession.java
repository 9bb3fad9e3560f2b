package funu;

import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.siplayer.VideoPlayerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback of a native ad's video: whether it plays, whether its confirm dialog shows, and
 * whether its resume has been tracked.
 */
class NativeAdSession {
    final AdData adData;
    final VideoPlayerView videoPlayer;
    boolean playing;
    boolean dialogShowing;
    boolean resumeTracked;

    NativeAdSession(AdData adData, VideoPlayerView videoPlayer) {
        this.adData = adData;
        this.videoPlayer = videoPlayer;
    }

    /** The trackers with {PLAYDURATION} replaced by the played time in ms. */
    List<String> collectTrackUrls(List<String> urls) {
        List<String> result = new ArrayList<>();
        String played = String.valueOf(videoPlayer.getCurrentPosition());
        for (String url : urls) {
            result.add(url.replace("{PLAYDURATION}", played));
        }
        return result;
    }
}
