/*
 * Shows a cyclic image pager with a page indicator inside one RecyclerView row. The constructor
 * fixes the row height, then takes the pager, adapter and indicator from subclass factory methods
 * and wires them together. Each bind pulls the page list and optional ad list from the bound item,
 * loads the adapter and starts ad loading. Auto-scroll and the indicator are enabled only when
 * there are at least two pages. Page selections and a posted first bind call bindItemView so
 * subclasses render the current page.
 */
package com.talnero.base.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.RequestManager;
import com.talnero.base.widget.cyclic.AutoScrollable;
import com.talnero.base.widget.cyclic.CirclePageIndicator;
import com.talnero.base.widget.cyclic.CyclicViewPager;
import com.talnero.base.widget.cyclic.CyclicViewpagerAdapter;
import com.talnero.core.utils.Utils;

import java.util.List;

import video.watchit.R;

public abstract class BaseImgPagerHolder<D, T, A> extends BaseRecyclerViewHolder<D> implements AutoScrollable {

    CyclicViewpagerAdapter<T> mAdapter;
    private CyclicViewPager mViewPager;
    private CirclePageIndicator mIndicator;

    /**
     * Subclass factory methods run here, before the subclass's own field initializers and
     * constructor body, so they must not depend on subclass fields.
     */
    public BaseImgPagerHolder(ViewGroup parent, int layoutId, RequestManager requestManager) {
        super(parent, layoutId, requestManager);
        resetLayoutParams();
        mViewPager = createCyclicViewPager();
        mAdapter = createViewPagerAdapter();
        mAdapter.setPagerClickListener(new PageItemClickListener(this));
        mViewPager.setAdapter(mAdapter);

        mIndicator = createCirclePageIndicator();
        mIndicator.setViewPager(mViewPager);
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageSelected(int i) {
                // Only pages 1 through getNormalCount() reach bindItemView; with a normal count of
                // 3, pages 1 to 3 bind and pages 0 and 4 are skipped.
                if (i > 0 && i <= mAdapter.getNormalCount()) {
                    bindItemView(i, getItem(i));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {}
        });
        mIndicator.setVisibility(View.INVISIBLE);
    }

    protected void bindViewPager(D t) {
        // getViewPagerData must return a non-null list, since size() is called on it directly;
        // getAdPagerData may return null.
        List<T> list = getViewPagerData(t);
        int size = list.size();
        if (size <= 1) {
            mAdapter.updateData(list);
        } else {
            mAdapter.updateData(list, 1);
        }

        List<A> adData = getAdPagerData(t);
        if (adData != null && !adData.isEmpty()) {
            startLoadAd(t, adData);
        }

        // Posted to the pager's queue so the first bindItemView runs after this method returns,
        // using the adapter's offset as the current page.
        getCyclicViewPager().post(() -> {
            bindItemView(mAdapter.getOffset(), getItem(mAdapter.getOffset()));
        });

        // Auto-scroll, the visible indicator and updateIndicator are used only for two or more
        // pages; zero or one page leaves the row static.
        if (size > 1) {
            if (mViewPager != null) {
                mViewPager.setCanAutoScroll(true);
            }
            if (mIndicator != null) {
                mIndicator.setVisibility(View.VISIBLE);
            }
            updateIndicator(list);
        } else {
            if (mIndicator != null) {
                mIndicator.setVisibility(View.INVISIBLE);
            }
            if (mViewPager != null) {
                mViewPager.setCanAutoScroll(false);
            }
        }
    }

    protected CyclicViewPager getCyclicViewPager() {
        return mViewPager;
    }

    /**
     * Returns null rather than throwing when pos is outside the adapter's count, so callers such
     * as the posted bind must accept a null item.
     */
    public T getItem(int pos) {
        if (pos < 0 || pos >= mAdapter.getCount()) {
            return null;
        }
        return mAdapter.getItem(pos);
    }

    /**
     * Out-of-range positions come back unchanged instead of being mapped by getNormalPosition.
     */
    public int getPosition(int pos) {
        if (pos < 0 || pos >= mAdapter.getCount()) {
            return pos;
        }
        return mAdapter.getNormalPosition(pos);
    }

    protected abstract void bindItemView(int pos, T t);

    protected abstract void onPageItemClicked(int pos, T t);

    protected abstract CyclicViewPager createCyclicViewPager();

    protected abstract List<T> getViewPagerData(D d);

    protected abstract List<A> getAdPagerData(D d);

    protected abstract CirclePageIndicator createCirclePageIndicator();

    protected abstract CyclicViewpagerAdapter<T> createViewPagerAdapter();

    protected abstract void startLoadAd(D parentItem, List<A> adDataList);

    public void notifyImgPagerChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(D d) {
        super.onBindViewHolder(d);
        // A null item returns after the base bind, so the pager keeps whatever pages it showed
        // before.
        if (d == null) {
            return;
        }
        bindViewPager(d);
    }

    @Override
    public void onUnbindViewHolder() {
        super.onUnbindViewHolder();
        // Stopping here keeps a recycled row from going on paging.
        stopAutoScroll();
    }

    protected void resetLayoutParams() {
        int width = Utils.getScreenWidth(getContext());
        int leftRightMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.img_pager_horizontal_margin);
        int padding = getContext().getResources().getDimensionPixelOffset(R.dimen.img_pager_extra_height);

        // image height is 0.56 of its width
        int imageWidth = width - leftRightMargin * 2;
        // For example, a 1080 px screen with a 24 px margin gives 1032 px of width and 577 px of
        // image height after truncation, and 40 px of padding makes a 617 px row.
        int imageHeight = (int) (imageWidth * 0.56);
        imageHeight += padding;
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, imageHeight);
        itemView.setLayoutParams(lp);
    }

    @Override
    public void toNextPage() {
        // nothing to do
    }

    @Override
    public void startAutoScroll() {
        if (mViewPager != null) {
            mViewPager.startAutoScroll();
        }
    }

    @Override
    public void stopAutoScroll() {
        if (mViewPager != null) {
            mViewPager.stopAutoScroll();
        }
    }

    protected void updateIndicator(List<T> items) {
        mIndicator.notifyChanged();
        if (items != null && !items.isEmpty()) {
            mIndicator.onPageSelected(mAdapter.getOffset());
        }
    }

    /**
     * Reloads pages with the same one-versus-many rule as bindViewPager but leaves the indicator,
     * auto-scroll and ads untouched; items must not be null.
     */
    public void updateItems(List<T> items) {
        if (items.size() <= 1) {
            mAdapter.updateData(items);
        } else {
            mAdapter.updateData(items, 1);
        }
    }
}
