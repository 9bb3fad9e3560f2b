package com.talnero.component.feed.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talnero.ads.base.AdObject;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.SZAdCard;
import com.talnero.entity.card.SZCard;

/**
 * The row of an ad card: it shows the view that the ad network made for the card's ad, and
 * collapses while the card has none.
 */
public class AdItemViewHolder extends BaseRecyclerViewHolder<SZCard> implements FullSpanHolder {
    private final FrameLayout mContainer;
    private final boolean mFullSpan;

    private AdItemViewHolder(FrameLayout container, boolean fullSpan) {
        super(container);
        mContainer = container;
        mFullSpan = fullSpan;
    }

    public static AdItemViewHolder create(ViewGroup parent, int viewType, String portal, boolean fullSpan) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AdItemViewHolder(container, fullSpan);
    }

    @Override
    public void onBindViewHolder(SZCard card) {
        super.onBindViewHolder(card);
        mContainer.removeAllViews();
        AdObject adObject = card instanceof SZAdCard ? ((SZAdCard) card).getAdObject() : null;
        Object ad = adObject == null ? null : adObject.getAd();
        if (ad instanceof View && ((View) ad).getParent() == null) {
            mContainer.addView((View) ad);
        }
        mContainer.setVisibility(mContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean needFullSpanInStaggerFeed() {
        return mFullSpan;
    }
}
