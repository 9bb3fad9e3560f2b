/*
 * Pads the data with wrap-around copies so a pager can cycle. For offset k and n items, the list
 * becomes the last k items, then the original items, then the first k items. Each padded position
 * records its source index. The helper methods convert between pager positions and original
 * indices, and with offset 0 they return their input unchanged.
 */
package com.talnero.base.widget.cyclic;

import android.util.SparseArray;

import com.talnero.base.adapter.BaseViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 【position】 > pager的实际对应的位置
 * last, 0, 1, ..., n, first
 * 【mapping】 > 原始数据的下标
 * n-1, 0, 1, ..., n-1, 0
 * 【Normal】原始序列中的位置
 *
 * Cyclic Adapter.
 */

public abstract class CyclicViewpagerAdapter<T> extends BaseViewPagerAdapter<T> {

    /**
     * Padding pages on each side. It can be positive only when the data is non-empty, and cycling
     * is on exactly when it is positive.
     */
    private int mOffset;
    /**
     * Maps each padded position to its source-list index; cleared on every update.
     */
    private SparseArray<Integer> mPositionMapping = new SparseArray<>();

    public CyclicViewpagerAdapter() {
    }

    private boolean canCycle() {
        return mOffset > 0;
    }

    private void resortItem(List<T> newList, List<T> oldList, int start, int end) {
        // Empty ranges add nothing; for example, when k is a multiple of n the leading partial
        // copy has start == end.
        if (start >= end || start < 0 || end > oldList.size()) {
            return;
        }
        for (int i = start; i < end; i++) {
            mPositionMapping.put(newList.size(), i);
            newList.add(oldList.get(i));
        }
    }

    private List<T> resortList(List<T> list) {
        List<T> newList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return newList;
        }
        // For n = 3 items a, b, c and k = 1 this builds [c, a, b, c, a] with mapping 2, 0, 1, 2,
        // 0. A larger k adds whole copies on both sides.
        resortItem(newList, list, list.size() - mOffset % list.size(), list.size());
        for (int i = 0; i < mOffset / list.size(); i++) {
            resortItem(newList, list, 0, list.size());
        }
        resortItem(newList, list, 0, list.size());
        for (int i = 0; i < mOffset / list.size(); i++) {
            resortItem(newList, list, 0, list.size());
        }
        resortItem(newList, list, 0, mOffset % list.size());
        return newList;
    }

    public int getActualPosition(int position) {
        if (canCycle()) {
            // Maps to the original index and shifts it by the offset into the middle copy. In the
            // example, position 4 maps to 0 and returns 1.
            return mOffset + getNormalPosition(position);
        }
        return position;
    }

    public int getNormalCount() {
        if (!canCycle()) {
            getCount();
        }
        return getCount() - mOffset * 2;
    }

    /**
     * 获取 position 对应的原始序列的位置。
     */
    public int getNormalPosition(int position) {
        if (!canCycle()) {
            return position;
        }
        Integer mapped = mPositionMapping.get(position);
        if (mapped == null) {
            // Positions with no recorded mapping fall back to the first original item.
            return 0;
        }
        return mapped;

    }

    public int getOffset() {
        if (!canCycle()) {
            return 0;
        }
        return mOffset;
    }

    public int getPagerPosition(int position) {
        if (!canCycle()) {
            return position;
        }
        // Turns an original index into its position in the middle copy, so index 0 becomes k.
        return position + mOffset;
    }

    @Override
    public void updateData(List<T> list) {
        // Null or single-item lists get no padding; longer lists get one page on each side.
        updateData(list, (list == null || list.size() <= 1) ? 0 : 1);
    }

    public void updateData(List<T> list, int cycles) {
        if (list == null || list.isEmpty()) {
            mOffset = 0;
        } else {
            // Negative cycle counts are clamped to 0, which turns cycling off.
            mOffset = Math.max(cycles, 0);
        }
        mPositionMapping.clear();
        if (canCycle()) {
            super.updateData(resortList(list));
        } else {
            super.updateData(list);
        }
    }
}
