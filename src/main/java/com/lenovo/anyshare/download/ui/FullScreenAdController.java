package com.lenovo.anyshare.download.ui;

/**
 * The full-screen step that follows a finished download (an ad, then the dialog that offers to
 * open the download center); its callback hears when the step is over, confirmed or cancelled.
 */
public final class FullScreenAdController {
    private FullScreenAdController() {
    }

    /** Told once the step is over. */
    public interface Callback {
        void onDone();
    }
}
