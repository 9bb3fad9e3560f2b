/*
 * Footer tap handler that sends child view event 6 to the holder's listener only when a listener
 * exists and the bound state is 1; any other tap does nothing.
 */
package com.talnero.comment.viewholder;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final CommentFooterHolder holder;

    FooterClickListener(CommentFooterHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The do-while(false) runs once and only gives break a block to leave.
        do {
            // Retry loading when the footer shows the error state
            if (holder.getOnHolderItemClickListener() != null) {
                if ((holder.getData().intValue()) == 1) {
                    holder.getOnHolderItemClickListener().onHolderChildViewEvent(holder, 6);
                    break;
                }
            }
        } while (false);
    }
}
