package funu;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The play button over an ad's video: a click tells the callback that the button was clicked,
 * then that playback should start or pause.
 */
public class PlaybackControlLayout extends FrameLayout {

    public interface Callback {
        void onButtonClicked();

        void onPlaybackAction();
    }

    Callback callback;

    public PlaybackControlLayout(Context context) {
        super(context);
        ImageView playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(new PlaybackButtonListener(this));
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
