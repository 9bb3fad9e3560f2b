/*
 * Callback for ImageLoader that shows the end frame's cover view once the loader reports it
 * visible, but only if that end frame has showCover set; a false result changes nothing.
 */
package com.talnero.ads.sharemob.views;

import android.view.View;
import com.talnero.ads.utils.ImageLoader.VisibilityListener;

class EndFrameVisibilityListener implements VisibilityListener {
    final VideoEndFrameView endFrameView;

    EndFrameVisibilityListener(VideoEndFrameView videoEndFrameView) {
        this.endFrameView = videoEndFrameView;
    }

    @Override // com.talnero.ads.utils.ImageLoader.VisibilityListener
    public void onResult(boolean visible) {
        if (visible && this.endFrameView.showCover) {
            this.endFrameView.coverView.setVisibility(View.VISIBLE);
        }
    }
}
