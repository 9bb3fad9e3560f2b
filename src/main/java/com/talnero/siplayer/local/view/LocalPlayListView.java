/*
 * A FrameLayout that shows a playlist through a PlayListAdapter and starts hidden. setData and
 * setItemClickListener pass straight through to the adapter, so a new list always replaces the old
 * one in full.
 */
package com.talnero.siplayer.local.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.talnero.siplayer.local.adapter.PlayListAdapter;
import com.talnero.siplayer.source.VideoSource;

import java.util.List;

public class LocalPlayListView extends FrameLayout {
    private PlayListAdapter adapter;

    private void init() {
    }

    public LocalPlayListView(Context context) {
        this(context, null);
    }

    public LocalPlayListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalPlayListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        // GONE hides the view and takes it out of layout until a caller changes its visibility.
        setVisibility(View.GONE);
    }

    public void setData(List<VideoSource> data) {
        adapter.setItems(data);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        adapter.setItemClickListener(itemClickListener);
    }

    /**
     * Callback type that the adapter stores for its rows.
     */
    public interface ItemClickListener {

    }
}
