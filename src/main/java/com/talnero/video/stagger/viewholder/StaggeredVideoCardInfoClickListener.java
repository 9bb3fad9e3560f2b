/*
 * Forwards a click to the video card holder's item click listener as child-view event 8, doing
 * nothing when no listener is set.
 */
package com.talnero.video.stagger.viewholder;

import android.view.View;

class StaggeredVideoCardInfoClickListener implements View.OnClickListener {

    final StaggeredVideoCardHolder cardHolder;

    StaggeredVideoCardInfoClickListener(StaggeredVideoCardHolder videoHolder) {
        this.cardHolder = videoHolder;
    }

    @Override
    public void onClick(View v) {
        if (cardHolder.getOnHolderItemClickListener() != null)
            cardHolder.getOnHolderItemClickListener().onHolderChildViewEvent(cardHolder, 8);
    }
}
