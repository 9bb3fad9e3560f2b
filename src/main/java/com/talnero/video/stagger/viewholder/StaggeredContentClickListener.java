/*
 * Forwards a click on the view it is attached to as child-view event 10 to the holder's item click
 * listener, passing the holder itself.
 */
package com.talnero.video.stagger.viewholder;

import android.view.View;

class StaggeredContentClickListener implements View.OnClickListener {

    final BaseStaggeredContentHolder contentHolder;

    StaggeredContentClickListener(BaseStaggeredContentHolder contentHolder) {
        this.contentHolder = contentHolder;
    }

    @Override
    public void onClick(View v) {
        contentHolder.getOnHolderItemClickListener().onHolderChildViewEvent(contentHolder, 10);
    }
}
