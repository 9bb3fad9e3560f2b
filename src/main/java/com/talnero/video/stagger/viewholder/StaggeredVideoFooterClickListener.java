/*
 * Forwards a click to the video holder's item click listener as child-view event 20, passing the
 * holder that created it.
 */
package com.talnero.video.stagger.viewholder;

import android.view.View;

class StaggeredVideoFooterClickListener implements View.OnClickListener {

    final BaseStaggeredVideoHolder videoHolder;

    StaggeredVideoFooterClickListener(BaseStaggeredVideoHolder videoHolder) {
        this.videoHolder = videoHolder;
    }

    @Override
    public void onClick(View v) {
        videoHolder.getOnHolderItemClickListener().onHolderChildViewEvent(videoHolder, 20);
    }
}
