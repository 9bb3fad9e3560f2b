/*
 * Reuses the unsubscribed hashtag row for subscribed tags and changes only the description line.
 * That line shows the HashTagData tag count, formatted by DurationFormatter.formatCount.
 */
package com.talnero.hashtag.subscribe.viewholder;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.core.lang.AppContext;

import funu.DurationFormatter;
import funu.HashTagData;

import video.watchit.R;

public class HashTagSubscribedViewHolder extends HashTagUnSubscribeViewHolder {
    public HashTagSubscribedViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, requestManager);
    }

    @Override
    protected void bindTagDesc(HashTagData hashTagData) {
        if (hashTagData == null) {
            return;
        }
        // This override does not call super, so a zero count is still shown. Visibility is never
        // set here, so the line keeps whatever visibility an earlier bind left.
        long tagCount = hashTagData.getTagCount();
        mTagDesc.setText(AppContext.get().getString(R.string.agx, DurationFormatter.formatCount(tagCount)));
    }
}
