package funu;

import android.content.Context;
import android.widget.ImageView;

/**
 * The sound button of an ad's video player: a tap turns the sound off or on again.
 */
public class MuteButton extends ImageView {
    private VideoPlayerView player;
    private boolean muted;

    public MuteButton(Context context) {
        super(context);
        setOnClickListener(v -> {
            setMuted(!muted);
            if (player != null) {
                player.setMuted(muted);
            }
        });
    }

    public MuteButton setMuted(boolean muted) {
        this.muted = muted;
        setImageResource(muted ? android.R.drawable.ic_lock_silent_mode : android.R.drawable.ic_lock_silent_mode_off);
        return this;
    }

    boolean isMuted() {
        return muted;
    }

    void setPlayer(VideoPlayerView player) {
        this.player = player;
    }
}
