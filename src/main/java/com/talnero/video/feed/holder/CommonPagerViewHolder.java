package com.talnero.video.feed.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseImgPagerHolder;
import com.talnero.base.widget.cyclic.CirclePageIndicator;
import com.talnero.base.widget.cyclic.CyclicViewPager;
import com.talnero.base.widget.cyclic.CyclicViewpagerAdapter;
import com.talnero.core.utils.ui.ViewStateUtils;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.ActivityItem;
import com.talnero.entity.item.ImageActionItem;
import com.talnero.entity.item.innernal.BaseItem;
import com.talnero.imageloader.ImageLoader;

import java.util.List;

import video.watchit.R;

/**
 * A banner card of the feed: its items as pages of a cyclic pager with an indicator. A page's tap
 * is the item's click (child item event 1) and a page shown is the item's show (event 300).
 * Subclasses give the row's layout (pager R.id.no, indicator R.id.a17, touch mask R.id.ao_) and
 * the page's layout (image R.id.n1).
 */
public abstract class CommonPagerViewHolder extends BaseImgPagerHolder<SZContentCard, BaseItem, Object> {
    protected final String mPortal;

    public CommonPagerViewHolder(ViewGroup parent, int layoutId, RequestManager requestManager, String portal) {
        super(parent, layoutId, requestManager);
        mPortal = portal;
        View maskView = getView(R.id.ao_);
        if (maskView != null) {
            // The mask over the pager hands its touches on, so swipes on it still turn pages.
            maskView.setOnTouchListener(new PagerTouchListener(this, getCyclicViewPager()));
        }
    }

    protected abstract int getItemLayoutId();

    @Override
    protected CyclicViewPager createCyclicViewPager() {
        return (CyclicViewPager) getView(R.id.no);
    }

    @Override
    protected CirclePageIndicator createCirclePageIndicator() {
        return (CirclePageIndicator) getView(R.id.a17);
    }

    @Override
    protected CyclicViewpagerAdapter<BaseItem> createViewPagerAdapter() {
        return new PageAdapter();
    }

    @Override
    protected List<BaseItem> getViewPagerData(SZContentCard card) {
        return card.getItems();
    }

    /** Banner pages carry no ads. */
    @Override
    protected List<Object> getAdPagerData(SZContentCard card) {
        return null;
    }

    @Override
    protected void startLoadAd(SZContentCard card, List<Object> adItems) {
    }

    @Override
    protected void onPageItemClicked(int position, BaseItem item) {
        if (ViewStateUtils.isClickTooFast(itemView, 500) || getOnHolderItemClickListener() == null) {
            return;
        }
        getOnHolderItemClickListener().onHolderChildItemEvent(this, getPosition(position), item, 1);
    }

    @Override
    protected void bindItemView(int position, BaseItem item) {
        // A holder not bound to a row yet reports no show.
        if (item == null || getOnHolderItemClickListener() == null || getAdapterPosition() < 0) {
            return;
        }
        getOnHolderItemClickListener().onHolderChildItemEvent(this, getPosition(position), item, 300);
    }

    private static String getImageUrl(BaseItem item) {
        if (item instanceof ActivityItem) {
            return ((ActivityItem) item).getCoverUrl();
        }
        return item instanceof ImageActionItem ? ((ImageActionItem) item).getImageUrl() : null;
    }

    private class PageAdapter extends CyclicViewpagerAdapter<BaseItem> {
        @Override
        protected View getItemView(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(getItemLayoutId(), container, false);
            BaseItem item = getItem(position);
            ImageView imageView = view.findViewById(R.id.n1);
            ImageLoader.load(getRequestManager(), item == null ? null : getImageUrl(item), imageView, R.color.mf);
            return view;
        }
    }
}
