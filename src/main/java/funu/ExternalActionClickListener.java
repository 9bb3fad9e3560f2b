/*
 * Click handler that forwards one click to every action listener registered on the overlay view,
 * passing the view's context and the video source's id.
 */
package funu;

import android.view.View;

import com.talnero.siplayer.component.external.ExternalComponent;
import com.talnero.siplayer.source.VideoSource;

import java.util.Iterator;

class ExternalActionClickListener
implements View.OnClickListener {
    final OverlayView host;
    final VideoSource source;

    ExternalActionClickListener(OverlayView overlayView, VideoSource videoSource) {
        this.host = overlayView;
        this.source = videoSource;
    }

    @Override
    public void onClick(View view) {
        // The listener list is read at click time, so listeners added after this object was built
        // are notified as well.
        Iterator iterator = this.host.listeners.iterator();
        while (iterator.hasNext()) {
            ((ExternalComponent.ActionListener)iterator.next()).onAction(this.host.getContext(), this.source.getSourceId());
        }
    }
}
