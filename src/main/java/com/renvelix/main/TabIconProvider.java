/*
 * Supplies tab titles from the pager adapter and, for each tab, a pair of unselected and selected
 * icons from the navigation entity list.
 */
package com.renvelix.main;

import android.graphics.Bitmap;

import androidx.viewpager.widget.PagerAdapter;

import com.lenovo.anyshare.base.slider.SlidingTabLayout;
import com.talnero.entity.NaviEntity;

import java.util.List;

class TabIconProvider implements SlidingTabLayout.TabResourceProvider {
    final MainHomeTabFragment fragment;
    final PagerAdapter adapter;
    final List entities;

    TabIconProvider(MainHomeTabFragment fragment, PagerAdapter adapterRef, List entitiesRef) {
        this.fragment = fragment;
        this.adapter = adapterRef;
        this.entities = entitiesRef;
    }

    /**
     * Returns null, meaning no image icons, when the position is past the list, image mode is off
     * or either bitmap is missing; the array holds the unselected icon first, then the selected
     * one.
     */
    public Bitmap[] getTabIcons(int position) {
        if (position < entities.size()) {
            NaviEntity navi = (NaviEntity) entities.get(position);
            if (navi.isImageOpen() && navi.getSelectBitmap() != null && navi.getUnSelectBitmap() != null) {
                return new Bitmap[]{navi.getUnSelectBitmap(), navi.getSelectBitmap()};
            }

        }
        return null;
    }

    public Object getTabTitle(int position) {
        return adapter.getPageTitle(position);
    }
}
