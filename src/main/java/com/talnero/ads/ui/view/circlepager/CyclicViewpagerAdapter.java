/*
 * Pads the data list with wrap-around copies on both sides and records which data index each
 * padded slot copies. updateData builds the padded list through resortList and gives it to the
 * base adapter. The position helpers translate between pager and data indices and return inputs
 * unchanged when the offset is zero.
 */
package com.talnero.ads.ui.view.circlepager;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public abstract class CyclicViewpagerAdapter<T> extends BaseViewPagerAdapter<T> {

    private SparseArray<Integer> mPositionMapping = new SparseArray<>();
    private int mOffset; // pager item count = data count + 2 * offset

    public CyclicViewpagerAdapter() {
    }

    private boolean canCycle() {
        return mOffset > 0;
    }

    private void resortItem(List<T> newList, List<T> originalList, int start, int end) {
        // Empty or out-of-range spans are skipped, so a zero remainder in resortList adds nothing.
        if (start >= end || start < 0 || end > originalList.size()) {
            return;
        }
        for (int index = start; index < end; index++) {
            mPositionMapping.put(newList.size(), index);
            newList.add(originalList.get(index));
        }
    }

    private List<T> resortList(List<T> list) {
        List<T> newList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return newList;
        }

        // Example with data [A,B,C] and offset 1: the tail span adds C, the middle adds A,B,C, and
        // the head span adds A, giving [C,A,B,C,A] with mapping 0→2, 1→0, 2→1, 3→2, 4→0.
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
        if (!canCycle()) {
            return position;
        }
        return getNormalPosition(position) + mOffset;
    }

    public int getNormalCount() {
        if (!canCycle()) {
            getCount();
        }
        return getCount() - 2 * mOffset;
    }

    public int getNormalPosition(int position) {
        if (!canCycle()) {
            return position;
        }
        // The position must be a pager index of the current padded list; SparseArray.get yields
        // null for any other.
        return mPositionMapping.get(position);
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
        return position + mOffset;
    }

    @Override
    public void updateData(List<T> list) {
        final int size = list == null ? 0 : list.size();
        // Empty or single-item lists get offset 0 and are not padded; two or more items get one
        // copy on each side.
        final int offset = size <= 1 ? 0 : 1;
        updateData(list, offset);
    }

    public void updateData(List<T> list, int offset) {
        if (list == null || list.isEmpty()) {
            mOffset = 0;
        } else {
            mOffset = Math.max(offset, 0);
        }
        mPositionMapping.clear();

        if (canCycle()) {
            super.updateData(resortList(list));
        } else {
            super.updateData(list);
        }
    }
}
