package funu;

import android.widget.ImageView;

public abstract interface VideoController
{
    /**
     * Playback control, plus the cover image view and a duration label.
     */
    public abstract void start();

    public abstract void stop();

    public abstract ImageView getCoverView();

    public abstract void setDurationText(long duration);

    /** Hears the controller start and stop the video. */
    interface Listener {
        void onStart();

        void onStop();
    }
}
