/*
 * Placeholder feed holder that inflates a fixed layout and does nothing else: binding, selection,
 * scrolling, detach and every player callback are no-ops. DetailPageAdapter falls back to it when
 * neither its own type nor the parent factory yields a holder.
 */
package com.talnero.minivideo.v2.ui.header;

import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.talnero.entity.card.SZCard;
import com.talnero.minivideo.adapter.base.BaseItemHolder;
import com.talnero.siplayer.PlayerContainerView;
import com.talnero.siplayer.player.base.PlayerException;

import video.watchit.R;

public class EmptyFeedViewHolder extends BaseItemHolder<SZCard> {
    public EmptyFeedViewHolder(LayoutInflater mInflater, RequestManager mRequestManager) {
        // Inflated with a null parent, so the layout params on the layout's root are not applied
        // against any container.
        super(mInflater.inflate(R.layout.h7, null), mRequestManager);
    }

    @Override
    public void bindData(SZCard card) {

    }

    @Override
    public void onSelectedChanged(boolean selected) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void onScrollStateChanged(boolean isFling) {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public boolean isAutoPlay() {
        // The holder has no video, so it never asks to be auto-played.
        return false;
    }

    @Override
    public View getItemView2() {
        // There is no second view, so callers receive null and must handle it.
        return null;
    }

    @Override
    public boolean insertVideoView(PlayerContainerView view) {
        // Returns false to decline the player container, and the view is not added anywhere.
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
