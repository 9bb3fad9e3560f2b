/*
 * Starts playback through the holder when the poster is tapped, after resetting a view tag to 0
 * and dropping clicks that ViewStateUtils reports within a window of 500.
 */
package com.talnero.video.feed.holder;

import android.view.View;

import com.talnero.core.utils.ui.ViewStateUtils;

import video.watchit.R;

class PosterPlayClickListener implements View.OnClickListener {

    final BaseVideoPosterViewHolder holder;

    PosterPlayClickListener(BaseVideoPosterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        v.setTag(R.id.auy, 0);
        if (ViewStateUtils.isClickedWithin(v, 500)) {
            return;
        }
        holder.onClickPlayEvent();
    }
}
