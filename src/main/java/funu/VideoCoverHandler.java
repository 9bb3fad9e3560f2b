/*
 * Plays the host's video when its cover is clicked, unless the host's interceptor consumes the
 * click. Other actions are ignored.
 */
package funu;

import com.talnero.ads.sharemob.VideoHelper;
import com.talnero.ads.sharemob.views.VideoCoverView;

class VideoCoverHandler implements VideoCoverView.OnCoverClickListener {
    final ButtonOwner host;

    VideoCoverHandler(ButtonOwner host) {
        this.host = host;
    }

    @Override
    public void onCoverClick() {
        if (host.coverClickInterceptor != null && host.coverClickInterceptor.intercept())
            return;
        // Marks that playback began from a cover click before handing the host to VideoHelper.
        host.playClicked = true;
        VideoHelper.getInstance().playVideo(host);
    }

    @Override
    public void onOtherAction() {

    }
}
