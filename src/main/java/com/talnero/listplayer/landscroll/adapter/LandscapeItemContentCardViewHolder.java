/*
 * Shows one content card in the landscape list as a cover image under a title bar, and hides that
 * bar when the adapter sends a status payload. Binding loads the cover through Glide and sets or
 * clears the title. A status change reaches hideTitleBar, which either hides the bar at once or
 * slides it up. mIsAniming is shared with ContentCardHideAnimatorListener, so only one slide runs
 * at a time.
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
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;

import java.util.List;

import video.watchit.R;

/**
 * 横屏滚动 holder
 */
public class LandscapeItemContentCardViewHolder extends BaseRecyclerViewHolder<SZCard> {

    private ImageView mCoverBg;
    private TextView mTitleText;
    /**
     * Package-visible so the hide listener can make the bar invisible and reposition it when the
     * slide ends.
     */
    LinearLayout mTitleBar;
    /**
     * True from the start of a slide until its listener clears it at the end; it blocks a second
     * slide in between.
     */
    boolean mIsAniming;

    LandscapeItemContentCardViewHolder(ViewGroup viewGroup, RequestManager manager) {
        super(viewGroup, R.layout.qm, manager);
        // The tag starts at 0 and is replaced with the adapter position each time a content card
        // is bound.
        getConvertView().setTag(0);
        mCoverBg = (ImageView) getConvertView().findViewById(R.id.n2);
        mTitleText = (TextView) getConvertView().findViewById(R.id.az);
        mTitleBar = (LinearLayout) getConvertView().findViewById(R.id.ar);
        ((ImageView) getConvertView().findViewById(R.id.at)).setOnClickListener(new ContentCardClickListener(this));
    }

    private void hideTitleBar(boolean animated) {
        // A missing or already hidden bar is left alone, so repeated payloads cause no extra work.
        if (mTitleBar != null && mTitleBar.getVisibility() == View.VISIBLE) {
            if (!animated) {
                mTitleBar.setVisibility(View.INVISIBLE);
            } else if (!mIsAniming) {
                mIsAniming = true;
                // Slides the bar up by its own height over 200 ms. For example, a 48 px bar moves
                // to -48, and the listener then makes it invisible at +48.
                ObjectAnimator duration = ObjectAnimator.ofFloat(mTitleBar, "translationY", -mTitleBar.getHeight());
                duration.addListener(new ContentCardHideAnimatorListener(this));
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
        // Payloads for any other position are ignored, as are null, empty or multi-entry payload
        // lists.
        if (i == getAdapterPosition()) {
            if (list != null && !list.isEmpty()) {
                if (list.size() > 1) {
                    return;
                }
                Object obj = list.get(0);
                if (obj instanceof Integer) {
                    boolean animated;
                    // A payload of 0 slides the bar away; any other Integer hides it at once
                    // without moving it.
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
    public void onBindViewHolder(SZCard baseCard) {
        super.onBindViewHolder(baseCard);
        // Cards that are not content cards still reach super, but the cover, title and tag are
        // left as they were.
        if (baseCard instanceof SZContentCard) {
            SZItem item = ((SZContentCard) baseCard).getItem();
            getConvertView().setTag(getAdapterPosition());
            // The cast succeeds only when the item's content item is an OnlineItemUtils; the cover
            // URL comes from it, with the placeholder color shown until the image loads.
            OnlineItemUtils contentItem = (OnlineItemUtils) item.getContentItem();
            ((RequestBuilder) getRequestManager().load(contentItem.getCoverUrl()).placeholder(R.color.cv)).into(mCoverBg);
            // With an empty title the text is cleared, so a recycled view shows no stale
            // title.
            if (!TextUtils.isEmpty(item.getTitle())) {
                mTitleText.setText(item.getTitle());
            } else {
                mTitleText.setText("");
            }
        }
    }
}
