/*
 * Feeds a RecyclerView with the gallery images of one ad item. Each bound cell loads its image
 * with rounded corners and gets a GalleryClickListener, which reads this adapter's mClickUrls at
 * the same position. The constructor looks only at the first image's proportions to choose between
 * two cell layouts, and every cell then uses that one layout.
 */
package com.talnero.ads.sharemob.landing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnero.ads.sharemob.internal.AdDetail;
import com.talnero.ads.utils.ImageLoader;

import java.util.List;

import video.watchit.R;

public class GpGalleryRecyclerViewAdapter extends RecyclerView.Adapter<GpGalleryRecyclerViewAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private boolean mIsPortrait = false;
    private AdDetail.ItemInfo mItem;
    private List<AdDetail.ImageInfo> mImageInfos;
    /**
     * Package-visible so GalleryClickListener can read it at click time. Entry i pairs with image
     * i.
     */
    List<String> mClickUrls;

    @Override
    public int getItemCount() {
        // Cell count comes straight from item.images, which must be non-null.
        return mImageInfos.size();
    }

    public GpGalleryRecyclerViewAdapter(Context context, AdDetail.ItemInfo item) {
        mContext = context;
        mItem = item;
        mImageInfos = item.images;
        // The item needs at least one image, because get(0) on an empty list throws.
        AdDetail.ImageInfo img = mImageInfos.get(0);
        // For example, an image 400 wide and 600 high selects the portrait layout, while equal
        // sides keep the landscape one.
        if (img != null && img.height > img.width) {
            mIsPortrait = true;
        }
        mClickUrls = item.getClickUrls();
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        AdDetail.ImageInfo info = mImageInfos.get(position);
        // The value 30 is passed to the loader as the corner radius.
        ImageLoader.loadWithRadius(mContext, info.getImageUrl(), holder.imageViewHor, 30);
        // A fresh listener is made on each bind and captures the current position, so a recycled
        // view reports its new item rather than its old one.
        holder.imageViewHor.setOnClickListener(new GalleryClickListener(this, position));
    }

    @Override
    public GpGalleryRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mIsPortrait ? mInflater.inflate(R.layout.ee, parent, false) : mInflater.inflate(R.layout.ed, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewHor;

        public ViewHolder(View itemView) {
            super(itemView);
            imageViewHor = (ImageView) itemView.findViewById(R.id.a3l);
        }

    }
}
