/*
 * Base for regular cells in a horizontal strip, built from layout p0 with image, duration and
 * title views. Binding asks the subclass hooks for the duration text, the title text and the
 * image, in that order, and then reports event 0x12C. Clicks go through
 * InnerHorizontalClickListener to handleClick.
 */
package com.renvelix.main.pc.navigation.adapter.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseRecyclerViewHolder;

import video.watchit.R;

public abstract class InnerHorizontalHolder<T> extends BaseRecyclerViewHolder<T> {

    abstract String getDuration(T data);

    abstract String getTitle(T data);

    abstract void loadImg(ImageView view, T data);

    abstract void handleClick(View v);

    private ImageView mImageView;
    private TextView mDuration;
    private TextView mTitleView;

    public InnerHorizontalHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.p0, requestManager);
        mImageView = (ImageView) getView(R.id.a22);
        mDuration = (TextView) getView(R.id.b1v);
        mTitleView = (TextView) getView(R.id.a28);

        itemView.setOnClickListener(new InnerHorizontalClickListener(this));
    }

    @Override
    public void onBindViewHolder(T data) {
        super.onBindViewHolder(data);
        String duration = getDuration(data);
        mDuration.setText(duration);

        String title = getTitle(data);
        mTitleView.setText(title);

        loadImg(mImageView, data);
        // Reported on every bind, after the views are filled.
        if (getOnHolderItemClickListener() != null) {
            getOnHolderItemClickListener().onHolderChildItemEvent(this, getAdapterPosition(), this.getData(), 0x12C);
        }
    }


}
