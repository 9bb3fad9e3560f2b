package com.talnero.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a flow layout one view for each of its items.
 */
public abstract class TagAdapter<T> {
    private final List<T> dataList;

    public TagAdapter(List<T> data) {
        this.dataList = data == null ? new ArrayList<T>() : data;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public int getCount() {
        return dataList.size();
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    /** The view that shows the item at the position in the layout. */
    public abstract View getView(FlowLayout parent, int position, T t);
}
