package funu;

import android.content.Context;
import android.widget.ImageView;

/**
 * The end cover of an ad card's video: a replay button once the video has ended; a tap plays it
 * again from its start.
 */
public class PlayerCompleteCover extends ImageView {
    public PlayerCompleteCover(Context context) {
        super(context);
        setImageResource(android.R.drawable.ic_menu_rotate);
    }
}
