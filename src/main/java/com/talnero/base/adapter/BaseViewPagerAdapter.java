/*
 * A ViewPager adapter that holds a list of items and records, for each page view it builds, the
 * item and position that view was made for. After the list is replaced and the pager is notified,
 * getItemPosition compares that record with the current list, so a page whose item still matches
 * is kept and any other page is rebuilt. The subclass builds each view in getItemView, and
 * instantiateItem records it and adds it to the container. updateDataAndNotify can clear every
 * record first, which forces all pages to be rebuilt.
 */
package com.talnero.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseViewPagerAdapter<T> extends PagerAdapter {
    OnItemClickListener<T> mPagerClickListener;
    private List<T> mList = new ArrayList<>();
    /**
     * Keyed by the page view itself, which is the object instantiateItem returns, so the pager's
     * own key finds the entry in destroyItem and getItemPosition.
     */
    private Map<View, ViewCacheEntry<T>> mViewBasedCache = new HashMap<>();

    public interface OnItemClickListener<T> {
        void onItemClick(int paramInt, T paramT);
    }

    public interface DataChangeChecker<T> {
        boolean isDataChanged(List<T> paramList1, List<T> paramList2);
    }

    private class ViewCacheEntry<T> implements Serializable {

        private T item;

        private int position = -1;

        public ViewCacheEntry(T item, int position) {
            this.item = item;
            this.position = position;
        }

        public T getItem() {
            return item;
        }

        public int getPosition() {
            return position;
        }

        public void setItem(T item) {
            this.item = item;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * When the same view is instantiated again, its entry is updated in place rather than
     * replaced.
     */
    private void putToViewDataMap(View view, int position) {
        if (view == null) {
            return;
        }
        ViewCacheEntry<T> entry = mViewBasedCache.get(view);
        if (entry != null) {
            entry.setItem(getItem(position));
            entry.setPosition(position);
        } else {
            ViewCacheEntry<T> cacheEntry = new ViewCacheEntry<>(getItem(position), position);
            mViewBasedCache.put(view, cacheEntry);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropping the entry here keeps the map from holding views the pager no longer shows.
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

    public T getItem(int position) {
        if (position < 0 || position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // -1 is POSITION_UNCHANGED, -2 is POSITION_NONE
        ViewCacheEntry<T> entry = mViewBasedCache.get(object);
        if (entry != null) {
            // For example, a page built for item A at position 2 stays if position 2 still holds
            // A; if the list shrank to two items, getItem(2) returns null, so the page gets
            // POSITION_NONE and is destroyed.
            boolean equal = isDataEqualForPager(entry.getItem(), getItem(entry.getPosition()));
            if (equal) {
                return -1;
            }
            return -2;
        } else {
            return -2;
        }
    }

    private boolean isDataEqualForPager(T item, T item2) {
        // Two nulls count as equal, a null against an item does not, and two items go to isEqual,
        // which therefore never gets a null oldItem.
        if (item == null && item2 == null) {
            return true;
        }
        if (item == null || !isEqual(item, item2)) {
            return false;
        }
        return true;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = getItemView(container, position);
        if (itemView != null) {
            putToViewDataMap(itemView, position);
            container.addView(itemView);
            if (mPagerClickListener != null) {
                // Only pages built while a listener is set get a click handler; setting the
                // listener later leaves existing pages without one.
                itemView.setOnClickListener(new PagerItemClickListener(this, position));
            }

        }
        // A null view is returned as is, without being cached or added.
        return itemView;
    }

    protected abstract View getItemView(ViewGroup container, int position);

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    protected boolean isEqual(T oldItem, T newItem) {
        return oldItem.equals(newItem);
    }

    public void setPagerClickListener(OnItemClickListener pagerClickListener) {
        mPagerClickListener = pagerClickListener;
    }

    public void updateData(List<T> list) {
        // The copy is needed because clearing mList would otherwise empty the incoming list before
        // addAll.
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

    public void updateDataAndNotify(List<T> list, DataChangeChecker checker) {
        if (checker != null) {
            boolean dataChanged = checker.isDataChanged(list, mList);
            if (dataChanged) {
                // With no entries left, getItemPosition returns POSITION_NONE for every page, so
                // all of them are rebuilt.
                mViewBasedCache.clear();
            }
        }
        updateData(list);
    }
}
