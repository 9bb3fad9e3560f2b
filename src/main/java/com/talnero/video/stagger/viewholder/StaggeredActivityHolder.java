/*
 * Binds a content card whose inner item is an activity entry: getBasicData narrows the card's
 * content item to that type, and bindData uses it to set the ratio, placeholder color, cover and
 * title.
 */
package com.talnero.video.stagger.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.ActivityItem;
import com.talnero.entity.item.innernal.BaseItem;

public class StaggeredActivityHolder extends BaseStaggeredContentHolder<SZContentCard> {
    public StaggeredActivityHolder(ViewGroup parent, String color, RequestManager mImageRequestManager) {
        super(parent, color, mImageRequestManager);
    }

    @Override
    protected void bindData() {
        if (getBasicData() == null) return;

        ActivityItem activityItem = getBasicData();

        setRatio(activityItem.getAspectRatio());

        String newPlaceHolderColor = activityItem.getPlaceHolderColor();
        // An empty item color falls back to the default instead of keeping the last card's color.
        if (!TextUtils.isEmpty(newPlaceHolderColor)) {
            mPosterPlaceHolderColor = newPlaceHolderColor;
        } else {
            mPosterPlaceHolderColor = mDefaultPlaceHolderColor;
        }
        String thumb = activityItem.getThumbnailUrl();
        String url = activityItem.getImageUrl();
        // The third argument is true only when a full image URL exists besides the thumbnail.
        setCover(thumb, url, !TextUtils.isEmpty(url), mPosterPlaceHolderColor, activityItem.getItemId());

        setTitle(activityItem.getTitle());
    }

    @Override
    public ActivityItem getBasicData() {
        BaseItem baseItem = getData().getContentItem();
        if (baseItem instanceof ActivityItem) {
            return (ActivityItem) baseItem;
        }
        // Any other item type yields null, which makes bindData return without binding.
        return null;
    }
}
