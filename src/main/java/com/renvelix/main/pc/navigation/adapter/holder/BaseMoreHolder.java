/*
 * Base for the trailing more cell in a horizontal strip, built from layout p1 with one image view.
 * Binding loads the image through the subclass hook and reports event code 0x140. Clicks go
 * through BaseMoreClickListener to the subclass handleClick.
 */
package com.renvelix.main.pc.navigation.adapter.holder;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseRecyclerViewHolder;

import video.watchit.R;

public abstract class BaseMoreHolder<T> extends BaseRecyclerViewHolder<T> {
    protected abstract void handleClick();

    protected abstract void loadImage(ImageView view, T data);

    private ImageView mImageView;

    public BaseMoreHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.p1, requestManager);
        mImageView = (ImageView) getView(R.id.a22);
        itemView.setOnClickListener(new BaseMoreClickListener(this));
    }

    @Override
    public void onBindViewHolder(T data) {
        super.onBindViewHolder(data);
        loadImage(mImageView, data);
        // The event fires on each bind, so a recycled holder reports again for its new position.
        if (getOnHolderItemClickListener() != null) {
            getOnHolderItemClickListener().onHolderChildItemEvent(this, getAdapterPosition(), this.getData(), 0x140);
        }
    }
}
