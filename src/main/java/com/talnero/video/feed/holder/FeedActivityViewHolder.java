/*
 * Binds a content card whose item is an activity entry by loading its cover into the cover view
 * and showing its title. The item's background color is passed to the image loader. Null cards, or
 * cards carrying another item type, leave both views as a previous bind set them.
 */
package com.talnero.video.feed.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.ActivityItem;
import com.talnero.imageloader.ImageLoader;

import video.watchit.R;

public class FeedActivityViewHolder extends BaseRecyclerViewHolder<SZContentCard> {

    private final TextView mActivityTitle;
    private final ImageView mCoverView;

    public FeedActivityViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.lm, requestManager);
        // Both views are looked up once here and reused on every bind.
        mActivityTitle = itemView.findViewById(R.id.bf);
        mCoverView = itemView.findViewById(R.id.n7);
    }

    @Override
    public void onBindViewHolder(SZContentCard card) {
        super.onBindViewHolder(card);
        // The instanceof check is also false when the card has no content item.
        if (card != null && card.getContentItem() instanceof ActivityItem) {
            ActivityItem activityItem = (ActivityItem) card.getContentItem();
            String bgColor = activityItem.getBgColor();
            // fall back to a light grey placeholder color
            if (TextUtils.isEmpty(bgColor)) {
                bgColor = "#eaeaea";
            }
            String cover = activityItem.getCoverUrl();
            // bgColor is never empty here, for example "#eaeaea" when the item had none.
            ImageLoader.loadImage(getRequestManager(), cover, mCoverView, bgColor);
            mActivityTitle.setText(activityItem.getTitle());
        }
    }
}
