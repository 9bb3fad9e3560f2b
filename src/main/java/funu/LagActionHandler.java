package funu;

import android.text.TextUtils;

import com.talnero.siplayer.VideoPlayerView;
import com.talnero.siplayer.source.VideoSource;

/**
 * What the lag tip's button does: the player switches to the stream of the resolution that the
 * tip offers, from where it is, when the playing source has a stream under that label.
 */
public final class LagActionHandler {

    private LagActionHandler() {
    }

    public static void handle(VideoPlayerView player, String resolution, boolean isResolution) {
        VideoSource source = player == null ? null : player.getSource();
        VideoSource.Stream stream = VideoSourceUtils.findSourceItem(resolution, source);
        if (stream == null || TextUtils.isEmpty(stream.getUrl())) {
            return;
        }
        source.setUrl(stream.getUrl());
        source.setLabel(resolution);
        player.restorePlay();
    }
}
