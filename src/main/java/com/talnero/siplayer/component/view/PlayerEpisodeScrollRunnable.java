/*
 * Moves the episode list to the end that matches the view's collapsed state. When collapsed, items
 * get alpha 0 and the list scrolls up; when expanded, items get alpha 1 and it scrolls down. The
 * listener then receives the show state read after refreshState.
 */
package com.talnero.siplayer.component.view;

import android.view.View;

class PlayerEpisodeScrollRunnable implements Runnable {
    final PlayerEpisodeView episodeView;

    PlayerEpisodeScrollRunnable(PlayerEpisodeView episodeView) {
        this.episodeView = episodeView;
    }

    public void run() {
        int direction = this.episodeView.isCollapsed() ? View.FOCUS_UP : View.FOCUS_DOWN;
        float alpha = this.episodeView.isCollapsed() ? 0.0f : 1.0f;
        this.episodeView.adapter.updateItemsAlpha(alpha);
        this.episodeView.fullScroll(direction);
        this.episodeView.refreshState();

        if (this.episodeView.episodeListener != null) {
            this.episodeView.episodeListener.onScrollFinished(this.episodeView.getShowState());
        }
    }
}
