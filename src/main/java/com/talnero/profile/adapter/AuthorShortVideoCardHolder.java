/*
 * Staggered video card for short videos on an author page. It shows the video duration with a
 * fixed leading drawable in place of a view count, keeps the base card's default ratio, and
 * supplies no subscription account for any item.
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

public class AuthorShortVideoCardHolder extends StaggeredVideoCardHolder {

    private Drawable mTimeDrawable;

    public AuthorShortVideoCardHolder(ViewGroup parent, String portal, RequestManager requestManager) {
        super(parent, portal, requestManager, true);
        Resources resources = parent.getResources();
        mTimeDrawable = resources.getDrawable(R.drawable.h4);
    }

    @Override
    protected float getDefaultRatio() {
        // Only delegates to the base ratio, unlike the mini card, which fixes 9/16.
        return super.getDefaultRatio();
    }

    @Override
    protected void setViewCount(TextView textView, SZItem item) {
        textView.setCompoundDrawablesWithIntrinsicBounds(mTimeDrawable, null, null, null);
        // Set Duration
        OnlineItemUtils.OnlineVideoInfo itemVideo = (OnlineItemUtils.OnlineVideoInfo)item.<ContentExtra>getExtra().getDataSource();
        long duration = itemVideo.getDuration();
        if (duration >= 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(DurationFormatter.format(duration));
        } else {
            // A negative duration hides the text but keeps its space.
            textView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected SZSubscriptionAccount getSZSubscriptionAccount(SZItem item) {
        // Returns null for every item.
        return null;
    }
}
