package com.talnero.ads.sharemob.views;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The cover over a video ad before it plays; its listener hears a click on the cover and the
 * cover's other action.
 */
public class VideoCoverView extends FrameLayout {
    public interface OnCoverClickListener {
        void onCoverClick();

        void onOtherAction();
    }

    public VideoCoverView(Context context) {
        super(context);
    }
}
