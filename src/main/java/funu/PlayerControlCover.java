package funu;

import android.content.Context;

/**
 * The control cover of an ad card's video: its play button while the video is paused.
 */
public class PlayerControlCover extends PlayerControls {
    public PlayerControlCover(Context context) {
        super(context);
    }
}
