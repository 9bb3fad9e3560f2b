/*
 * Binds a MoPub StaticNativeAd into ContentNode's card views. It hides the media container, fills
 * the text fields, icon and main image, and passes four views to the ad's prepare call. The ad
 * object is stored as the item view's tag, so release can find the same native ad and clear it
 * from the view before clearing the images.
 */
package com.talnero.minivideo.adapter.ad;

import android.view.LayoutInflater;
import android.view.View;

import com.mopub.nativeads.StaticNativeAd;

import com.talnero.ads.base.AdObject;
import com.talnero.ads.utils.AdLogoUtils;

import funu.AdEventReporter;

public class MopubAdViewHolder extends ContentNode {

    public MopubAdViewHolder(
                             LayoutInflater inflater,
                             com.bumptech.glide.RequestManager requestManager) {
        super(inflater, requestManager);
    }

    @Override
    void release() {
        AdObject tag = null;
        // The tag may hold another object or nothing at all. Only an AdObject that wraps a
        // StaticNativeAd is cleared.
        if (itemView.getTag() instanceof AdObject) {
            tag = (AdObject) itemView.getTag();
        }
        if (tag != null && tag.getAd() instanceof StaticNativeAd) {
            ((StaticNativeAd) tag.getAd()).clear(itemView);
        }
        AdEventReporter.clearImage(iconView);
        AdEventReporter.clearImage(mainImageView);
    }

    @Override
    void bindAd(AdObject adItem) {
        if (null != mediaContainer) {
            mediaContainer.setVisibility(View.GONE);
        }

        // Set before the type check, so a non-MoPub ad still replaces any earlier tag; release
        // then skips clearing it.
        itemView.setTag(adItem);
        if (!(adItem.getAd() instanceof StaticNativeAd)) {
            return;
        }
        StaticNativeAd nativeAd = (StaticNativeAd) adItem.getAd();

        ratioLayout.setRatio(0.5235602f);

        AdEventReporter.bindText(nativeAd.getTitle(), titleView);
        AdEventReporter.bindText(nativeAd.getCallToAction(), callToActionView);
        AdEventReporter.bindTextWithSize(nativeAd.getText(), descView, 22);
        AdEventReporter.loadIcon(nativeAd.getIconImageUrl(), iconView, iconClickView, !AdLogoUtils.alwaysTrue());
        AdEventReporter.loadImage(nativeAd.getMainImageUrl(), mainImageView, false);

        // prepare is called once per view: call-to-action, description, main image and icon click
        // area. The title view is not passed.
        nativeAd.prepare(callToActionView);
        nativeAd.prepare(descView);
        nativeAd.prepare(mainImageView);
        nativeAd.prepare(iconClickView);

        // The dislike view is hidden but still gets a listener that forwards clicks to the page
        // event listener.
        if (null != dislikeView) {
            dislikeView.setVisibility(View.GONE);
            dislikeView.setOnClickListener(new MopubAdClickListener(this));
        }
    }

}
