/*
 * Declares a player component that draws video: it takes a display target, reports readiness,
 * captures a Bitmap and sets fill and scale modes. Its nested listener receives size and surface
 * changes.
 */
package funu;

import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.talnero.siplayer.PlayerComponent;

public interface VideoRenderer extends PlayerComponent {
    int getRenderType();

    /**
     * The display is untyped, so the accepted types depend on the implementation.
     */
    void setDisplay(Object display);

    boolean isReady();

    Bitmap getRenderBitmap();

    void setScreenFillMode(int mode);

    void setScaleType(int scaleType);

    public interface RenderListener {
        void onSizeChanged(int width, int height);

        void onSurfaceChanged(Surface surface, boolean created);

        void onSurfaceHolderChanged(SurfaceHolder holder, boolean created);
    }
}
