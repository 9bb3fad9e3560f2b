package com.talnero.widget.materialprogressbar;

/**
 * A progress drawable that can also draw its track behind the progress.
 */
interface ShowBackgroundDrawable {
    boolean getShowBackground();

    void setShowBackground(boolean show);
}
