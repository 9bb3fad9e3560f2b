package com.lenovo.anyshare.main.media.holder;

import android.view.View;

import com.talnero.base.holder.HolderItemClickListener;

/** The "view more" button's tap, handed to the list as the row's child view event. */
class ViewMoreClickListener implements View.OnClickListener {
    final LocalVideoViewMoreViewHolder holder;

    ViewMoreClickListener(LocalVideoViewMoreViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        HolderItemClickListener listener = holder.getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildViewEvent(holder, view.getId());
        }
    }
}
