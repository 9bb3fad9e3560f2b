/*
 * Connects the list auto-play helper to the video card fragment. onPlayInvoke starts playback for
 * a poster holder's media item through the fragment's play controller. It uses non-primary,
 * disabled source options labelled "auto". An AutoPlayStatsCallback is attached that records the
 * click once the start result arrives. The intercept, visibility and overlay checks the helper
 * asks for are answered by the fragment.
 */
package com.talnero.video.feed.base;

import android.util.Log;
import android.view.View;

import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.siplayer.source.SourceOptions;
import com.talnero.video.feed.holder.svideo.SVideoCardPosterViewHolder;

import funu.ListAutoPlayHelper;
import funu.PlayableItem;

class VideoCardPlayCallback implements ListAutoPlayHelper.Callback {

    final BaseVideoCardListFragment fragment;

    VideoCardPlayCallback(BaseVideoCardListFragment bvclFragment) {
        fragment = bvclFragment;
    }

    @Override
    public void onPlayInvoke(PlayableItem playableItem, String source) {
        Log.d("ListBase_" + fragment.getChannelId(), "onPlayInvoke***********************************************");
        // Playable items that are not SVideoCardPosterViewHolder are ignored.
        if (playableItem instanceof SVideoCardPosterViewHolder) {
            SVideoCardPosterViewHolder holder = (SVideoCardPosterViewHolder) playableItem;
            SZContentCard card = fragment.getSZContentCard(holder);
            SZItem currItem = card.getMediaItem();

            // A card with no media item starts nothing.
            if (currItem != null) {
                // youtube items are not auto played here
                if ("youtube".equals(currItem.getProviderType()) ||
                        (holder.shouldCheckVideoPublish() && currItem.getStatus() != SZItem.Status.PUBLISHED)) {
                    return;
                }
                SourceOptions.Builder builder = new SourceOptions.Builder();
                builder.setPrimary(false);
                builder.setLabel("auto");
                builder.setEnabled(false);
                SourceOptions options = builder.build();

                /* the callback records the content click stats once playback starts */
                fragment.getPlayController().startItemVideoAtPos(holder.getAdapterPosition(),
                        card, currItem, holder, options,
                        new AutoPlayStatsCallback(VideoCardPlayCallback.this, holder, card, currItem));
            }
        }
    }

    @Override
    public boolean shouldInterceptAutoPlay() {
        return fragment.shouldInterceptAutoPlay();
    }

    @Override
    public boolean isFragmentVisible() {
        return fragment.isCurrentFragmentVisible();
    }

    @Override
    public boolean isOverlayAnchorView(View v) {
        return fragment.isOtherViewOverlayAnchorView(v);
    }
}
