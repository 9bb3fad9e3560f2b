/*
 * Shows one item in the landscape list as a cover image with a title bar, and hides the bar on a
 * status payload. Binding loads the cover through Glide and sets or clears the title. A status
 * change reaches hideTitleBar, which hides the bar at once or slides it up. mIsAniming is shared
 * with ItemHideAnimatorListener, so at most one slide runs at a time.
 */
package com.talnero.listplayer.landscroll.adapter;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.content.base.ContentItem;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.entity.item.SZItem;

import java.util.List;

import video.watchit.R;

/**
 * 横屏滚动 holder
 */
public class LandscapeItemViewHolder extends BaseRecyclerViewHolder<SZItem> {

    private ImageView mCoverBg;
    private TextView mTitleText;
    /**
     * Package-visible so ItemHideAnimatorListener can hide and reposition the bar after the slide.
     */
    LinearLayout mTitleBar;
    /**
     * Set when a slide starts and cleared by the listener when it ends.
     */
    boolean mIsAniming;

    LandscapeItemViewHolder(ViewGroup viewGroup, RequestManager manager) {
        super(viewGroup, R.layout.qm, manager);
        // The tag starts at 0; every bind then replaces it with the adapter position.
        getConvertView().setTag(0);
        mCoverBg = (ImageView) getConvertView().findViewById(R.id.n2);
        mTitleText = (TextView) getConvertView().findViewById(R.id.az);
        mTitleBar = (LinearLayout) getConvertView().findViewById(R.id.ar);
        ((ImageView) getConvertView().findViewById(R.id.at)).setOnClickListener(new ItemViewClickListener(this));
    }

    private void hideTitleBar(boolean animated) {
        // The bar is only touched while it is visible, so a second hide request is a no-op.
        if (mTitleBar != null && mTitleBar.getVisibility() == View.VISIBLE) {
            if (!animated) {
                mTitleBar.setVisibility(View.INVISIBLE);
            } else if (!mIsAniming) {
                mIsAniming = true;
                // Animates translationY to minus the bar height over 200 ms. A 40 px bar ends at
                // -40, and the listener then sets it invisible at +40.
                ObjectAnimator duration = ObjectAnimator.ofFloat(mTitleBar, "translationY", -mTitleBar.getHeight());
                duration.addListener(new ItemHideAnimatorListener(this));
                duration.setDuration(200);
                duration.start();
            }
        }
    }

    @Override
    public void onUnbindViewHolder() {
        super.onUnbindViewHolder();
    }

    void onViewStatusChanged(int i, List list) {
        // Only a payload list of exactly one Integer for this holder's own position has an effect.
        if (i == getAdapterPosition()) {
            if (list != null && !list.isEmpty()) {
                if (list.size() > 1) {
                    return;
                }
                Object obj = list.get(0);
                if (obj instanceof Integer) {
                    boolean animated;
                    // 0 selects the sliding hide; any other value hides the bar at once with no
                    // translation change.
                    if (((Integer) obj).intValue() == 0) {
                        animated = true;
                    } else {
                        animated = false;
                    }
                    hideTitleBar(animated);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(SZItem item) {
        super.onBindViewHolder(item);
        getConvertView().setTag(getAdapterPosition());
        // The cast requires the content item to be an OnlineItemUtils; it supplies the cover URL,
        // and the placeholder color shows until the image loads.
        OnlineItemUtils contentItem = (OnlineItemUtils) item.getContentItem();
        ((RequestBuilder) getRequestManager().load(contentItem.getCoverUrl()).placeholder(R.color.cv)).into(mCoverBg);
        // An empty title clears the earlier text from a recycled bind.
        if (!TextUtils.isEmpty(item.getTitle())) {
            mTitleText.setText(item.getTitle());
        } else {
            mTitleText.setText("");
        }
    }
}
