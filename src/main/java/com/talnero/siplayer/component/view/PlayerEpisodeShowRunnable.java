/*
 * Starts the PlayerEpisodeView show or hide animation. When hiding, items are first set to alpha
 * 0; showing leaves item alpha untouched.
 */
package com.talnero.siplayer.component.view;

class PlayerEpisodeShowRunnable implements Runnable {
    final PlayerEpisodeView episodeView;

    final boolean visible;

    PlayerEpisodeShowRunnable(PlayerEpisodeView episodeView, boolean visible) {
        this.episodeView = episodeView;
        this.visible = visible;
    }

    public void run() {
        if (!this.visible) {
            this.episodeView.adapter.updateItemsAlpha(0.0f);
        }
        this.episodeView.startShowAnimation(this.visible);
    }
}
