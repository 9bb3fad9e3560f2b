package funu;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The loading cover of an ad card's video: a spinning bar while the video gets ready.
 */
public class PlayerLoadingCover extends ProgressBar {
    public PlayerLoadingCover(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
