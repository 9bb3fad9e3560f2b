/*
 * Base for feed holders whose card shows a horizontally scrolling inner list. Construction
 * inflates the layout, then finds the embedded list and sets it horizontal. Each bind attaches the
 * subclass's adapter and then hands the card data to updateItemsData for subclasses to fill.
 */
package com.talnero.video.feed.holder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.talnero.base.adapter.BaseRecyclerViewAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.widget.EmbeddedRecyclerView;

import video.watchit.R;

/**
 * Holder that shows its items in an embedded horizontal list.
 */
public abstract class BaseHorizontalScrollHolder<T> extends BaseRecyclerViewHolder<T> {

    public EmbeddedRecyclerView mRecyclerView;

    public BaseHorizontalScrollHolder(ViewGroup parent, RequestManager requestManager) {
        this(parent, R.layout.la, requestManager);
    }

    public BaseHorizontalScrollHolder(ViewGroup parent, int resId, RequestManager requestManager) {
        super(parent, resId, requestManager);
        // initView runs inside the constructor, so a subclass override runs before that subclass's
        // own field initializers.
        initView();
    }

    /**
     * Does nothing when no listener is set.
     */
    protected void handleItemShowReport(Object data, int position) {
        if (getOnHolderItemClickListener() != null) {
            // 300 is the event code for an inner item being shown
            getOnHolderItemClickListener().onHolderChildItemEvent(this, position, data, 300);
        }
    }

    protected void initView() {
        mRecyclerView = (EmbeddedRecyclerView) getView(R.id.a1b);
        mRecyclerView.setLayoutOrientation(RecyclerView.HORIZONTAL);
    }

    protected abstract BaseRecyclerViewAdapter getInnerRecyclerViewAdapter();

    protected void updateItemsData(T data) {}

    @Override
    public void onBindViewHolder(T data) {
        super.onBindViewHolder(data);
        // A new adapter is fetched and attached on every bind, before updateItemsData runs.
        BaseRecyclerViewAdapter adapter = getInnerRecyclerViewAdapter();
        mRecyclerView.setAdapter(adapter);
        updateItemsData(data);
    }

}
