/*
 * Serves as the base for navigation rows that hold a horizontal inner RecyclerView, whose adapter
 * and data come from subclasses. Each bind asks showInnerHorizontal whether to show the list and
 * hides it if not. Otherwise it attaches the adapter once and pushes the new data through
 * updateItemsData. updateItemData repeats that step for the current data and hands the earlier
 * scroll offset to a posted task.
 */
package com.renvelix.main.pc.navigation.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.renvelix.main.pc.navigation.NavigationItem;
import com.renvelix.main.pc.navigation.adapter.InnerHorizontalAdapter;
import com.talnero.widget.EmbeddedRecyclerView;

import video.watchit.R;

public abstract class NavigationGroupHolder extends NavigationBaseHolder<NavigationItem> {
    final EmbeddedRecyclerView mRecyclerView;

    public NavigationGroupHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.oh, requestManager);
        mRecyclerView =  itemView.findViewById(R.id.aex);
        mRecyclerView.setLayoutOrientation(RecyclerView.HORIZONTAL);
    }

    abstract protected InnerHorizontalAdapter getInnerAdapter();

    public abstract void updateItemsData(NavigationItem data);

    protected abstract boolean showInnerHorizontal(NavigationItem data);

    private void updateRecyclerData(NavigationItem data) {
        boolean showInnerRecyclerView = showInnerHorizontal(data);
        if (!showInnerRecyclerView) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            // The adapter is attached only on the first visible bind and reused afterwards.
            if (mRecyclerView.getAdapter() == null) {
                mRecyclerView.setAdapter(getInnerAdapter());
            }
            updateItemsData(data);
        }
    }

    @Override
    public void onBindViewHolder(NavigationItem data) {
        super.onBindViewHolder(data);
        updateRecyclerData(data);
    }

    public void updateItemData() {
        // The offset is read before the rebind. A positive offset is handed to
        // NavigationScrollTask, which is posted so it runs after the current pass on the UI
        // thread.
        int offset = mRecyclerView.computeHorizontalScrollOffset();
        updateRecyclerData(getData());
        if (offset > 0) {
            mRecyclerView.post(new NavigationScrollTask(this, offset));
        }
    }
}
