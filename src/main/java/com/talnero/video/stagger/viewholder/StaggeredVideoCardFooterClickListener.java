/*
 * Forwards a click to the video card holder's item click listener as child-view event 20, passing
 * the holder that created it.
 */
package com.talnero.video.stagger.viewholder;

import android.view.View;

class StaggeredVideoCardFooterClickListener implements View.OnClickListener {

    final StaggeredVideoCardHolder cardHolder;

    StaggeredVideoCardFooterClickListener(StaggeredVideoCardHolder videoHolder) {
        this.cardHolder = videoHolder;
    }

    @Override
    public void onClick(View v) {
        cardHolder.getOnHolderItemClickListener().onHolderChildViewEvent(cardHolder, 20);
    }
}
