package com.talnero.ads.sharemob.views;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The cover over a video ad before it plays; its listener (hidden name a) hears a click on the
 * cover (a()) and the cover's other action (b()).
 */
public class VideoCoverView extends FrameLayout {
    public interface a {
        void a();

        void b();
    }

    public VideoCoverView(Context context) {
        super(context);
    }
}
