/*
 * Glide target that initUI uses for completed items that have a remote thumbnail URL and no local
 * file. On success it puts the drawable into the holder's thumbnail view. On failure it blanks the
 * item's thumbnail URL and redraws through ContentImageLoader with the type's icon.
 */
package com.lenovo.anyshare.download.ui.holder;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talnero.content.base.ContentItem;
import com.talnero.base.util.ContentImageLoader;
import com.talnero.core.lang.ContentType;

import funu.ContentTypeIcons;

/**
 * Item and type are captured when the request starts, so the fallback loads the content that was
 * requested.
 */
class ThumbnailTarget extends SimpleTarget<Drawable> {
    final BaseDownloadItemViewHolder holder;
    final ContentItem item;
    final ContentType contentType;

    ThumbnailTarget(BaseDownloadItemViewHolder holder, ContentItem item,ContentType contentType) {
        super();
        this.holder = holder;
        this.item = item;
        this.contentType = contentType;
    }

    @Override
    public void onLoadFailed(Drawable placeholder) {
        // drop the failing thumbnail url and fall back to the content loader
        item.setThumbnailUrl("");
        ContentImageLoader.loadContent(holder.mContext, item, holder.mThumbnail,
                ContentTypeIcons.getIconRes(contentType));
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> ignored) {
        holder.mThumbnail.setImageDrawable(resource);
    }
}
