/*
 * Generic PagerAdapter over a list of items, where subclasses build each page's view and the
 * adapter records which item and position each live view was built for. getItemPosition checks
 * that record after a data change to decide whether a view can be kept. destroyItem drops a view's
 * entry, and updateDataAndNotify can clear them all before replacing the list.
 */
package com.talnero.ads.ui.view.circlepager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseViewPagerAdapter<T> extends PagerAdapter {

    /**
     * Package-private so AdapterClickListener can read it; set it before pages are created,
     * because instantiateItem attaches click handlers only while it is non-null.
     */
    PagerClickListener<T> mPagerClickListener;
    private List<T> mList = new ArrayList<>();
    /**
     * Keyed by the page view object that ViewPager hands back to destroyItem and getItemPosition.
     */
    private Map<View, CachedItem<T>> mViewBasedCache = new HashMap<>();

    private class CachedItem<T> implements Serializable {
        private T item;
        private int position = -1;

        public CachedItem(T c, int p) {
            item = c;
            position = p;
        }

        public void setItem(T item) {
            this.item = item;
        }

        public T getItem() {
            return item;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    public interface PagerClickListener<T> {
        void onItemClick(int position, T item);
    }

    public BaseViewPagerAdapter() {
    }

    protected abstract View getItemView(ViewGroup container, int position);

    /**
     * Tells whether the cached views must be dropped when the data changes from the current list to the new one.
     */
    public interface DataEqualityChecker<T> {
        boolean shouldResetCache(List<T> newData, List<T> oldData);
    }

    /**
     * Two nulls count as equal, a null cached item against anything else does not, and a non-null
     * cached item defers to isEqual.
     */
    private boolean isDataEqualForPager(T first, T second) {
        if (first == null && second == null) {
            return true;
        } else if (first == null) {
            return false;
        }
        return isEqual(first, second);
    }

    /**
     * Override to change how a page decides its item is unchanged; the default uses the item's
     * equals.
     */
    protected boolean isEqual(T first, T second) {
        return first.equals(second);
    }

    private void putToViewDataMap(View view, int position) {
        if (view == null) {
            return;
        }

        CachedItem<T> cachedItem = mViewBasedCache.get(view);
        if (cachedItem != null) {
            cachedItem.setItem(getItem(position));
            cachedItem.setPosition(position);
        } else {
            mViewBasedCache.put(view, new CachedItem<T>(getItem(position), position));
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mViewBasedCache.remove(object);
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public List<T> getData() {
        return mList;
    }

    public T getItem(int index) {
        if (index >= 0 && index < mList.size()) {
            return mList.get(index);
        }
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        CachedItem<T> viewData = mViewBasedCache.get(object);
        // Example: a view cached at position 2 with item A stays if the new list still holds an
        // equal item at index 2; otherwise POSITION_NONE makes ViewPager destroy and recreate it.
        if (viewData != null && isDataEqualForPager(viewData.getItem(), getItem(viewData.getPosition()))) {
            return POSITION_UNCHANGED;
        }

        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getItemView(container, position);
        if (view != null) {
            putToViewDataMap(view, position);
            container.addView(view);
            if (mPagerClickListener != null) {
                view.setOnClickListener(new AdapterClickListener(this, position));
            }
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }

    public void setPagerClickListener(PagerClickListener l) {
        mPagerClickListener = l;
    }

    public void updateData(List<T> list) {
        // When given the adapter's own list, it is copied first so the clear below doesn't also
        // empty the source.
        if (list == mList) {
            list = new ArrayList<>(list);
        }
        mList.clear();
        if (list != null && !list.isEmpty()) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void updateDataAndNotify(List<T> list) {
        updateDataAndNotify(list, null);
    }

    public void updateDataAndNotify(List<T> list, DataEqualityChecker dataEqualityChecker) {
        // The checker sees the new list and the current one before mList changes; clearing makes
        // every live page report POSITION_NONE and be rebuilt.
        if (dataEqualityChecker != null && dataEqualityChecker.shouldResetCache(list, mList)) {
            mViewBasedCache.clear();
        }
        updateData(list);
    }
}
