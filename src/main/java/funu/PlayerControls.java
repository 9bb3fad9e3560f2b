package funu;

import android.content.Context;
import android.widget.ImageView;

/**
 * The play button of an ad's video player: shown while the video is paused, a tap plays it on.
 */
public class PlayerControls extends ImageView {
    private VideoPlayerView player;

    public PlayerControls(Context context) {
        super(context);
        setImageResource(android.R.drawable.ic_media_play);
        setOnClickListener(v -> player.play(true, false));
    }

    void setPlayer(VideoPlayerView player) {
        this.player = player;
    }

    void setPlaying(boolean playing) {
        setVisibility(playing ? GONE : VISIBLE);
    }
}
