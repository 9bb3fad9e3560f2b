/*
 * Click handler created on each bind for one episode cover; it reports the position and source
 * captured at bind time to the adapter's ItemListener.
 */
package com.talnero.siplayer.component.adapter;

import android.view.View;

import com.talnero.siplayer.source.VideoSource;

class HolderClickListener implements View.OnClickListener {

    final PlayerEpisodeCoverHolder holder;

    final PlayerEpisodeCoverAdapter.ItemListener listener;

    final int position;

    final VideoSource source;

    HolderClickListener(PlayerEpisodeCoverHolder holder, PlayerEpisodeCoverAdapter.ItemListener listener, int position, VideoSource source) {
        this.holder = holder;
        this.listener = listener;
        this.position = position;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        // With a null listener, the click does nothing.
        if (listener != null) {
            listener.onItemClicked(position, source);
        }
    }

}
