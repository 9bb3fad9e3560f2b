/*
 * Subscription variant of the staggered video card holder, with the play guide and following logo
 * turned off. After the base bind, it gives the view count the icon h4 and fills it from the
 * online item's video info.
 */
package com.renvelix.main.home.subs.viewholder;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestManager;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.entity.card.SZContentCard;
import com.talnero.video.stagger.viewholder.StaggeredVideoCardHolder;

import funu.DurationFormatter;
import funu.VideoInfo;

import video.watchit.R;

/**
 * 订阅账号的视频卡片
 */
public class SubscriptionVideoCardViewHolder extends StaggeredVideoCardHolder {

    public SubscriptionVideoCardViewHolder(ViewGroup parent, RequestManager imageLoader, String portal) {
        super(parent, portal, imageLoader, true);
    }


    @Override
    protected boolean showPlayGuide() {
        return false;
    }

    @Override
    public void onBindViewHolder(final SZContentCard szCard) {
        super.onBindViewHolder(szCard);

        //更新播放量
        if (szCard.getMediaItem() != null && getContext() != null) {
            // The content item is cast to OnlineItemUtils, so any card bound here with a media
            // item must carry that type.
            VideoInfo videoInfo = ((OnlineItemUtils) szCard.getMediaItem().getContentItem()).getVideoInfo();
            if(mTvViewCount != null){
                // From API 17 the relative call puts the icon on the start side, so it flips in
                // right-to-left layouts; older versions put it on the left.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    mTvViewCount.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.h4), null, null, null);
                } else {
                    mTvViewCount.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), R.drawable.h4), null, null, null);
                }

                long viewCount = videoInfo.getViewCount();
                // A negative count uses INVISIBLE rather than GONE, so the text's space is still
                // kept in the layout.
                if (viewCount < 0) {
                    mTvViewCount.setVisibility(View.INVISIBLE);
                } else {
                    mTvViewCount.setVisibility(View.VISIBLE);
                    mTvViewCount.setText(DurationFormatter.formatNumber(viewCount));
                }

            }
        }

    }

    @Override
    protected boolean showFollowingLogo() {
        return false;
    }
}
