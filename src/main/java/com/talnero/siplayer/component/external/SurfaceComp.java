package com.talnero.siplayer.component.external;

import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * The surface the video is drawn on: made or changed, and the video's and the view's sizes.
 */
public final class SurfaceComp {
    private SurfaceComp() {
    }

    public interface Listener {
        void onSurfaceChanged(Surface surface, boolean available);

        void onSurfaceHolderChanged(SurfaceHolder holder, boolean available);

        void onVideoSizeChanged(int width, int height);

        void onSizeChanged(int width, int height);
    }
}
