/*
 * Base holder for content cards with a title and a StaggerAnimImageView cover; subclasses supply
 * the item through getBasicData and fill the views in bindData. Helpers set the cover (plain or
 * animated), the aspect ratio with a default fallback, and a title that hides itself when empty.
 */
package com.talnero.video.stagger.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.item.innernal.BaseItem;
import com.talnero.imageloader.ImageLoader;
import com.talnero.video.stagger.view.StaggerAnimImageView;

import video.watchit.R;

public abstract class BaseStaggeredContentHolder<T> extends BaseRecyclerViewHolder<T> {
    protected String mDefaultPlaceHolderColor = "#eaeaea";
    protected StaggerAnimImageView mIvCover;
    protected String mPortal;
    /**
     * Initialized from mDefaultPlaceHolderColor. This works only because that field is declared
     * above and so is assigned first.
     */
    protected String mPosterPlaceHolderColor = this.mDefaultPlaceHolderColor;
    protected final TextView mTvTitle;

    protected abstract void bindData();

    public abstract BaseItem getBasicData();

    public BaseStaggeredContentHolder(ViewGroup parent, String portal, RequestManager requestManager) {
        super(parent, R.layout.qv, requestManager);
        this.mPortal = portal;
        this.mTvTitle = (TextView) getView(R.id.b0j);
        this.mIvCover = (StaggerAnimImageView) getView(R.id.a3a);
        this.mIvCover.setWHRatio(1.7777778f);
        this.mTvTitle.setOnClickListener(new StaggeredContentClickListener(this));
    }

    @Override
    public void onBindViewHolder(T t) {
        super.onBindViewHolder(t);
        bindData();
    }

    @Override
    public void onUnbindViewHolder() {
        super.onUnbindViewHolder();
        StaggerAnimImageView staggerAnimImageView = this.mIvCover;
        if (staggerAnimImageView != null) {
            staggerAnimImageView.pause();
        }
    }

    protected void setCover(String str, String str2, boolean z, String str3, String str4) {
        // Without animation, only str and str3 go to ImageLoader. With animation, str is the
        // static URL, str2 the animated one and str4 the item id, while the poster placeholder
        // color and the portal come from fields.
        if (!z) {
            ImageLoader.loadImage(getRequestManager(), str, this.mIvCover, str3);
        } else {
            this.mIvCover.loadUrlWithAnim(getRequestManager(), str, str2, this.mPosterPlaceHolderColor, str4, this.mPortal);
        }
    }

    protected void setRatio(float f) {
        // Zero or negative ratios fall back to the fixed default; for example, 0 gives the default
        // and 0.75 stays 0.75.
        if (f > 0.0f) {
            this.mIvCover.setWHRatio(f);
        } else {
            this.mIvCover.setWHRatio(1.7777778f);
        }
    }

    protected void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            // Visibility is checked first so setVisibility runs only on a change. An empty title
            // hides the view with GONE so it takes no space.
            if (this.mTvTitle.getVisibility() != View.VISIBLE) {
                this.mTvTitle.setVisibility(View.VISIBLE);
            }
            this.mTvTitle.setText(title);
        } else if (this.mTvTitle.getVisibility() == View.VISIBLE) {
            this.mTvTitle.setVisibility(View.GONE);
        }
    }
}
