/*
 * Click handler that tells each listener of the overlay view which video source was clicked,
 * passing the view's context and the source's name.
 */
package funu;

import android.view.View;

import com.talnero.siplayer.component.external.ExternalComponent;
import com.talnero.siplayer.source.VideoSource;

class VideoSourceClickListener implements View.OnClickListener {
    final VideoSource source;
    final OverlayView overlayView;

    VideoSourceClickListener(OverlayView overlayView, VideoSource videoSource) {
        this.overlayView = overlayView;
        this.source = videoSource;
    }

    @Override
    public void onClick(View view) {
        // Listeners are called in list order; if none are registered, the click does nothing.
        for (ExternalComponent.Listener listener : this.overlayView.listeners) {
            listener.onSourceClick(this.overlayView.getContext(), this.source.getName());
        }
    }
}
