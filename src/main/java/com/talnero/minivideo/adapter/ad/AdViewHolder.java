package com.talnero.minivideo.adapter.ad;

import android.view.View;

import com.bumptech.glide.RequestManager;
import com.talnero.entity.card.SZCard;
import com.talnero.minivideo.adapter.base.BaseItemHolder;
import com.talnero.siplayer.PlayerContainerView;
import com.talnero.siplayer.player.base.PlayerException;

/**
 * Base of the pager's ad pages: an ad card's page, laid out for the page's screen mode. An ad page
 * plays no video: it takes no player and the player's events pass it by.
 */
public abstract class AdViewHolder extends BaseItemHolder<SZCard> {
    protected boolean fullscreen;

    public AdViewHolder(View itemView, RequestManager requestManager) {
        super(itemView, requestManager);
    }

    /** The page turned to or from full screen; the ad lays itself out for it. */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    @Override
    public void onSelectedChanged(boolean selected) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void onScrollStateChanged(boolean scrolling) {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public boolean isAutoPlay() {
        return false;
    }

    @Override
    public View getItemView2() {
        return null;
    }

    @Override
    public boolean insertVideoView(PlayerContainerView view) {
        return false;
    }

    @Override
    public void notifyPlayerProgress(long length, long pos, long buf) {
    }

    @Override
    public void notifyPlayerError(PlayerException error) {
    }

    @Override
    public void notifyPlayerBuffering() {
    }

    @Override
    public void notifyPlayerPlaying() {
    }

    @Override
    public void notifyPlayerPaused() {
    }

    @Override
    public void notifyPlayerStopped() {
    }

    @Override
    public void notifyPlayerComplete() {
    }

    @Override
    public void notifyUpdateResolution(boolean isRemote, String resolutionName) {
    }

    @Override
    public void notifySwitchResolution(boolean isRemote, String resolutionName) {
    }
}
