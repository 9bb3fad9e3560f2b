/*
 * Binds a content card whose inner item is an image-action entry. getBasicData checks the card for
 * null and narrows its content item to that type; bindData then sets the aspect ratio, placeholder
 * color, cover image with thumbnail, and title, in that order.
 */
package com.talnero.video.stagger.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.ImageActionItem;
import com.talnero.entity.item.innernal.BaseItem;

public class StaggeredEntryHolder extends BaseStaggeredContentHolder<SZContentCard> {
    public StaggeredEntryHolder(ViewGroup parent, String color, RequestManager mImageRequestManager) {
        super(parent, color, mImageRequestManager);
    }

    @Override
    protected void bindData() {
        ImageActionItem mBasicData = getBasicData();
        // A missing card or a different item type leaves every view untouched by this method.
        if (mBasicData == null)
            return;

        setRatio(mBasicData.getAspectRatio());

        // An empty placeholder color falls back to the default so a reused holder does not keep
        // the previous card's color.
        String newPlaceHolderColor = mBasicData.getPlaceHolderColor();
        if (!TextUtils.isEmpty(newPlaceHolderColor)) {
            mPosterPlaceHolderColor = newPlaceHolderColor;
        } else {
            mPosterPlaceHolderColor = mDefaultPlaceHolderColor;
        }
        String thumb = mBasicData.getImageThumbnail();
        String url = mBasicData.getImageUrl();
        // The flag is true only when a full image URL is present besides the thumbnail.
        setCover(thumb, url, !TextUtils.isEmpty(url),
                mPosterPlaceHolderColor, mBasicData.getItemId());

        setTitle(mBasicData.getTitle());
    }

    @Override
    public ImageActionItem getBasicData() {
        SZContentCard card = getData();
        if (card != null) {
            BaseItem baseItem = card.getContentItem();
            if (baseItem instanceof ImageActionItem) {
                return (ImageActionItem) baseItem;
            }
        }
        // Null covers both a missing card and a content item of another type.
        return null;
    }
}
