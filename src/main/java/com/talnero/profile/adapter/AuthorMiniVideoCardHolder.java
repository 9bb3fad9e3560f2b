/*
 * Staggered video card for mini videos on an author page. Where the base card shows a view count,
 * this one shows the video duration with a fixed leading drawable. The card uses a 9/16 default
 * ratio and supplies no subscription account for any item.
 */
package com.talnero.profile.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.video.stagger.viewholder.StaggeredVideoCardHolder;

import funu.ContentExtra;
import funu.DurationFormatter;

import video.watchit.R;

public class AuthorMiniVideoCardHolder extends StaggeredVideoCardHolder {
    private Drawable mTimeDrawable;

    public AuthorMiniVideoCardHolder(ViewGroup parent, String portal, RequestManager requestManager) {
        super(parent, portal, requestManager, true);
        Resources resources = parent.getResources();
        mTimeDrawable = resources.getDrawable(R.drawable.h4);
    }

    @Override
    protected void setViewCount(TextView textView, SZItem item) {
        // The drawable is set on every bind, even when the text is later hidden.
        textView.setCompoundDrawablesWithIntrinsicBounds(mTimeDrawable, null, null, null);
        // Set Duration
        OnlineItemUtils.OnlineVideoInfo itemVideo = (OnlineItemUtils.OnlineVideoInfo)item.<ContentExtra>getExtra().getDataSource();
        // Assumes the item's extra data source is an OnlineVideoInfo; the cast fails for any other
        // type.
        long duration = itemVideo.getDuration();
        if (duration >= 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(DurationFormatter.format(duration));
        } else {
            // INVISIBLE rather than GONE keeps the text's space, so cards with and without a
            // duration lay out alike.
            textView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected float getDefaultRatio() {
        // Returns 0.5625, which is 9 divided by 16.
        return 9f/16;
    }

    @Override
    protected SZSubscriptionAccount getSZSubscriptionAccount(SZItem item) {
        // Returns null for every item, whatever its data.
        return null;
    }

}
