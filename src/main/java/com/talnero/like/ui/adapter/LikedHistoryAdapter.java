/*
 * Feeds liked entries and their date group headers into a paged RecyclerView adapter base. Each
 * position gets a view type from its entity, and that type selects the holder class. Binding
 * pushes the current edit mode into editable holders before the base class binds the data. Updates
 * that carry a payload only refresh the check marks, while setItems replaces the whole list.
 */
package com.talnero.like.ui.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.like.ui.entity.LikeEntity;
import com.talnero.like.ui.entity.LikeGroup;
import com.talnero.like.ui.viewholder.EditableHolder;
import com.talnero.like.ui.viewholder.GroupViewHolder;
import com.talnero.like.ui.viewholder.LikeVideoHolder;

import java.util.List;

public class LikedHistoryAdapter extends CommonPageAdapter<LikeEntity> {

    /**
     * Read only at bind time, so a change made through setIsEditable appears on rows as they are
     * next bound.
     */
    private boolean mIsEditable = true;

    public LikedHistoryAdapter(RequestManager requestManager) {
        super(requestManager, null);
    }

    @Override
    public int getBasicItemViewType(int position) {
        LikeEntity entity = getItem(position);
        // Groups are tested first because a LikeGroup is built without a resource type, and
        // switching on a null enum would throw a NullPointerException.
        if (entity instanceof LikeGroup) {
            // group header
            return 257;
        }

        switch (entity.getType()) {
            case VIDEO:
                // video item
                return 258;
            default:
                return -1;
        }
    }

    @Override
    protected void onBindBasicItemView(BaseRecyclerViewHolder<LikeEntity> holder, int position) {
        if (position >= getBasicItemCount()) {
            return;
        }

        // The edit mode is set before super binds, so the holder already has the current mode when
        // the base class binds its data.
        if (holder instanceof EditableHolder) {
            ((EditableHolder) holder).setIsEditable(mIsEditable);
        }
        super.onBindBasicItemView(holder, position);
    }

    @Override
    public BaseRecyclerViewHolder<LikeEntity> onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder = null;
        switch (viewType) {
            case 258:
                holder = new LikeVideoHolder(parent, getRequestManager());
                break;
            case 257:
                holder = new GroupViewHolder(parent);
                break;
        }
        return holder;
    }

    @Override
    protected void onViewStatusChanged(BaseRecyclerViewHolder<LikeEntity> holder, int position, List payloads) {
        // An empty payload list means a full rebind. Any payload, whatever it contains, only calls
        // updateCheckStatus on editable holders and leaves other holders unchanged.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof EditableHolder) {
                ((EditableHolder) holder).updateCheckStatus();
            }
        }
    }

    public void setIsEditable(boolean mIsEditable) {
        this.mIsEditable = mIsEditable;
    }

    /**
     * Clears and refills the base class's own list rather than swapping in the given one, then
     * refreshes every row.
     */
    public void setItems(List<LikeEntity> items) {
        getData().clear();
        getData().addAll(items);
        notifyDataSetChanged();
    }
}
