/*
 * Shows a search result card that links to a web page as a banner image and a title. Binding
 * stores the card item's source in mH5Url, which H5ItemClickListener reads when the row is tapped.
 */
package com.talnero.search.fragment.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SourcedImageItem;
import com.talnero.imageloader.ImageLoader;

import video.watchit.R;

public class SearchResultH5ViewHolder extends BaseRecyclerViewHolder<SZContentCard> {

    private ImageView mBanner;
    private TextView mTitle;
    String mH5Url;

    public SearchResultH5ViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.vg, requestManager);
        mBanner = (ImageView) getView(R.id.ed);
        mTitle = (TextView) getView(R.id.yb);
    }

    @Override
    public void onBindViewHolder(SZContentCard card) {
        super.onBindViewHolder(card);
        // The card's content item must be a SourcedImageItem; any other type makes this cast
        // throw.
        SourcedImageItem item = (SourcedImageItem) card.getContentItem();
        // With no item, the bind stops before the URL, image, title or click listener are set.
        if (item == null) {
            return;
        }
        mH5Url = item.getSource();
        String url = item.getImageUrl();
        String title  = item.getTitle();

        ImageLoader.loadImage(getRequestManager(), url, mBanner, R.color.f0);
        mTitle.setText(title);
        itemView.setOnClickListener(new H5ItemClickListener(this, card));
    }
}
