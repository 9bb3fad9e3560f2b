package funu;

import android.content.Context;

/**
 * The sound cover of an ad card's video: its mute button, the video starting muted.
 */
public class PlayerMuteCover extends MuteButton {
    public PlayerMuteCover(Context context) {
        super(context);
        setMuted(true);
    }
}
