package funu;

import android.content.Context;

/**
 * The start cover of an ad card's video: the video's cover picture until it plays.
 */
public class PlayerStartCover extends PlayerCover {
    public PlayerStartCover(Context context) {
        super(context);
    }
}
