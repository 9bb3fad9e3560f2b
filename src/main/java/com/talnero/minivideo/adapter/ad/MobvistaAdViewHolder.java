/*
 * Binds a Mintegral Campaign ad into the shared card views of ContentNode. It fills the ad-choice
 * badge, title, description, call-to-action and icon, then hides the main image and puts a media
 * view in its place. Last, it registers the clickable views with the native handler stored on the
 * ad object. How many views are registered depends on a clickable level from AdConfig, kept in
 * visibleCount between bindAd and getVisibleViews. release clears the icon image and tears down
 * the media view from the latest bind.
 */
package com.talnero.minivideo.adapter.ad;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.mintegral.msdk.widget.MTGAdChoice;

import com.talnero.ads.base.AdObject;
import com.talnero.ads.utils.AdLogoUtils;
import com.talnero.ads.utils.UrlUtils;

import funu.AdEventReporter;
import funu.AdConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MobvistaAdViewHolder extends ContentNode {
    private MTGMediaView mMediaView;
    private int visibleCount;           // 控制图标、图片及按钮的点击

    public MobvistaAdViewHolder(LayoutInflater inflater,
                                com.bumptech.glide.RequestManager requestManager) {
        super(inflater, requestManager);
    }

    @Override
    void release() {
        AdEventReporter.clearImage(iconView);
        if (mMediaView != null) {
            mMediaView.destory();
        }
    }

    /**
     * Builds the list cumulatively by level: 0 or less gives an empty list, 1 the call-to-action,
     * 2 adds the media container, and 3 or more adds the icon. For example, level 2 yields
     * [callToActionView, mediaContainer].
     */
    public List<View> getVisibleViews() {
        List<View> views = new ArrayList<>();
        if (visibleCount >= 1) {
            views.add(callToActionView);
        }
        if (visibleCount >= 2) {
            views.add(mediaContainer);
        }
        if (visibleCount >= 3) {
            views.add(iconView);
        }
        return views;
    }

    @Override
    void bindAd(AdObject adItem) {
        // Shared with the media listener, so a click already reported on entering fullscreen is
        // not reported again as a video click.
        final AtomicBoolean clicked = new AtomicBoolean(false);

        // Other ad types return here, leaving the views and the item view's tag as they were.
        if (!(adItem.getAd() instanceof Campaign)) {
            return;
        }
        Campaign campaign = (Campaign) adItem.getAd();
        itemView.setTag(adItem);

        // Emptied first so a recycled holder does not stack badges from earlier binds; any failure
        // while building the badge is swallowed and the card binds without it.
        adChoiceContainer.removeAllViews();
        MTGAdChoice adChoice = new MTGAdChoice(context);
        try {
            adChoice.setLayoutParams(new FrameLayout.LayoutParams(campaign.getAdchoiceSizeWidth(), campaign.getAdchoiceSizeHeight()));
            adChoice.setCampaign(campaign);
            adChoiceContainer.addView(adChoice);
        } catch (Exception e) {
            //ignore
        }

        ratioLayout.setRatio(0.5235602f);

        AdEventReporter.bindText(campaign.getAppName(), titleView);
        AdEventReporter.bindTextWithSize(campaign.getAppDesc(), descView, 22);
        AdEventReporter.bindText(campaign.getAdCall(), callToActionView);
        AdEventReporter.loadIcon(campaign.getIconUrl(), iconView, iconClickView, !AdLogoUtils.alwaysTrue());

        try {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            if(mainImageView != null){
                mainImageView.setVisibility(View.GONE);
            }
            // A new media view is created on each bind, after the container has been emptied;
            // mMediaView keeps only the latest one for release.
            mMediaView = new MTGMediaView(context);
            mMediaView.setNativeAd(campaign);
            mMediaView.setVideoSoundOnOff(true);
            mediaContainer.removeAllViews();
            mediaContainer.addView(mMediaView, layoutParams);
            mMediaView.setOnMediaViewListener(new MobvistaMediaListener(this, clicked, adItem));
        } catch (Exception e) {
            //ignore
        }

        // Must be set before getVisibleViews is called below, since that method reads it to choose
        // the views.
        visibleCount = AdConfig.getClickableLevel("mv", UrlUtils.stripSuffixMarker(adItem.getAdId()));
        Object handler = adItem.getExtra("nativeHandler");
        // Registration is skipped when the extra is missing or is not a handler.
        if (handler instanceof MtgNativeHandler) {
            ((MtgNativeHandler) handler).registerView(itemView, getVisibleViews(), campaign);
        }
    }
}
