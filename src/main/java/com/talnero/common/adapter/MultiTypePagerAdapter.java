/*
 * Base PagerAdapter that recycles page views by view type. destroyItem detaches a page and pools
 * it under the type of its position, and instantiateItem gives the earliest pooled view of the
 * matching type to getContentView for reuse, or null when that pool is empty. Subclasses supply
 * the type and build or bind the view, and instantiateItemView and destroyItemView are optional
 * hooks that run after attaching and after pooling.
 */
package com.talnero.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MultiTypePagerAdapter extends PagerAdapter {
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    /**
     * Detached page views waiting for reuse, one list per view type.
     */
    protected final Map<Integer, List<View>> mViewCache;

    protected abstract View getContentView(int position, View view, ViewGroup viewGroup);

    protected abstract int getItemViewType(int position);

    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own view, because instantiateItem returns the view itself.
        return view == object;
    }

    public MultiTypePagerAdapter(Context context, LayoutInflater layoutInflater) {
        this.mContext = context;
        this.mInflater = layoutInflater;
        this.mViewCache = new HashMap<>();
    }

    public void clearAllCachedView() {
        Map<Integer, List<View>> map = this.mViewCache;
        if (map != null) {
            map.clear();
        }
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        int itemViewType = getItemViewType(position);
        List<View> list = this.mViewCache.get(itemViewType);
        if (list == null || list.isEmpty()) {
            view = null;
        } else {
            // Removing the view from the pool keeps it from being handed out to two pages at once.
            view = list.remove(0);
        }
        View contentView = getContentView(position, view, container);
        // The view from getContentView may still sit in another parent, so it is detached first,
        // and any failure during removal is ignored.
        if (contentView.getParent() != null) {
            try {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            } catch (Exception unused) {
            }
        }
        // If removal failed and the view is still inside this container, it is not added a second
        // time.
        if (contentView.getParent() != container) {
            container.addView(contentView);
        }
        instantiateItemView(contentView);
        return contentView;
    }

    protected void instantiateItemView(View view) {
    }

    protected void destroyItemView(View view) {
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // A null object is skipped entirely, so nothing is removed or pooled.
        if (object != null) {
            try {
                container.removeView((View) object);
            } catch (Exception unused) {
            }
            // The type is looked up again by position, so getItemViewType must give the same type
            // as when the page was created, or the view is pooled under the wrong type.
            int itemViewType = getItemViewType(position);
            List<View> list = this.mViewCache.get(itemViewType);
            if (list == null) {
                list = new ArrayList<>();
            }
            list.add((View) object);
            this.mViewCache.put(itemViewType, list);
            destroyItemView((View) object);
        }
    }
}
