/*
 * Adapter callbacks for the episode list inside a PlayerEpisodeView. A bound item is reported as
 * shown when the view's episode info accepts its source id. A click either expands a collapsed
 * view or selects a different episode through the view's episode listener.
 */
package com.talnero.siplayer.component.view;

import com.talnero.core.Logger;
import com.talnero.siplayer.component.adapter.PlayerEpisodeCoverAdapter;
import com.talnero.siplayer.source.VideoSource;

class PlayerEpisodeItemListener implements PlayerEpisodeCoverAdapter.ItemListener {
    final PlayerEpisodeView episodeView;

    PlayerEpisodeItemListener(PlayerEpisodeView episodeView) {
        this.episodeView = episodeView;
    }

    @Override
    public void onItemBound(int index, VideoSource source) {
        if (this.episodeView.episodeInfo.checkShowCardItem(source.getSourceId()) && this.episodeView.episodeListener != null) {
            this.episodeView.episodeListener.onItemShown(index, source, this.episodeView.getShowState());
        }
    }

    @Override
    public void onItemClicked(int index, VideoSource source) {
        Logger.log("SIVV_PlayerEpisode", "onItemClick---" + index);
        if (source == null) {
            return;
        }
        // While collapsed, any item click expands the view instead of selecting that item.
        // expandTrigger is set to 1 and onExpandClick fires before expand() runs.
        if (this.episodeView.isCollapsed()) {
            this.episodeView.expandTrigger = 1;
            if (this.episodeView.episodeListener != null) {
                this.episodeView.episodeListener.onExpandClick();
            }
            this.episodeView.expand();
            return;
        }

        // Clicking the episode the adapter reports as playing does nothing.
        if (source.equals(this.episodeView.adapter.getPlayingItem()))
            return;
        if (this.episodeView.episodeListener != null) {
            this.episodeView.episodeListener.onItemClick(index, source);
        }
    }
}
