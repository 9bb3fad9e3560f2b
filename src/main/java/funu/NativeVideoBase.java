package funu;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The base of the ads' native video views.
 */
public abstract class NativeVideoBase extends FrameLayout {
    /** Scale mode in which the video and its cover fill the view and are cropped. */
    public static final int SCALE_CENTER_CROP = 1;

    /** Hears the video view's window focus come and go. */
    public interface FocusCallback {
        void onFocusRestored();

        void onWindowFocusChanged(boolean hasFocus);

        void onFocusLost();
    }

    public NativeVideoBase(Context context) {
        super(context);
    }
}
