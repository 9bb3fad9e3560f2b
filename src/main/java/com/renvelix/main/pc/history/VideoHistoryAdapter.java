/*
 * Binds the activity's flat list of group containers and video items to a RecyclerView. Groups use
 * ContainerHolder and video items use VideoHistoryHolder; any other entry gets a BaseLocalHolder
 * around an empty Space. The edit and expand flags are copied into each holder only at bind time,
 * so a change to them shows only after a rebind. updateItem sends the item itself as a change
 * payload, so the payload bind path refreshes the holder through updateModel.
 */
package com.renvelix.main.pc.history;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.anyshare.main.media.holder.BaseLocalHolder;
import com.lenovo.anyshare.main.media.holder.ContainerHolder;
import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.JsonContent;
import com.talnero.content.item.VideoContent;

import funu.ContentListener;

import java.util.ArrayList;
import java.util.List;

public class VideoHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter keeps its own list, and setItems copies entries into it.
     */
    private List<JsonContent> mItems = new ArrayList();
    private boolean mIsEditable = true;

    private ContentListener mOpListener;
    private boolean mIsExpanded = true;
    private View.OnClickListener onMoreMenuClickListener;

    public boolean isEditable() {
        return mIsEditable;
    }

    public void setIsEditable(boolean isEditable) {
        mIsEditable = isEditable;
    }

    public void setIsExpanded(boolean isExpanded) {
        mIsExpanded = isExpanded;
    }


    /**
     * Groups are tested first and get 257; VideoContent gets 258. Anything else falls back to the
     * default type, which onCreateViewHolder turns into the Space placeholder.
     */
    @Override
    public int getItemViewType(int position) {
        JsonContent item = mItems.get(position);
        if (item instanceof ContentContainer) {
            return 257;
        } else if (item instanceof VideoContent) {
            return 258;
        }

        return super.getItemViewType(position);
    }

    public void setItems(List<JsonContent> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }


    public void setOpListener(ContentListener listener) {
        mOpListener = listener;
    }

    public void setOnMoreMenuClickListener(View.OnClickListener listener) {
        this.onMoreMenuClickListener = listener;
    }

    /**
     * Unknown view types get an empty Space so the row still binds without content.
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 257:
                return new ContainerHolder(parent);

            case 258:
                return new VideoHistoryHolder(parent);
        }

        return new BaseLocalHolder(new Space(parent.getContext()));
    }

    /**
     * The guard skips positions past the current list.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position >= mItems.size()) {
            return;
        }

        JsonContent item = mItems.get(position);
        if (holder instanceof BaseLocalHolder) {
            if (holder instanceof VideoHistoryHolder) {
                ((VideoHistoryHolder) holder).setOnItemMoreClickListener(onMoreMenuClickListener);
            }
            if (holder instanceof ContainerHolder) {
                // Only a group at position 0 is marked as the first group.
                if (position > 0) {
                    ((ContainerHolder) holder).setIsFirstGroup(false);
                } else {
                    ((ContainerHolder) holder).setIsFirstGroup(true);
                }
            }

            // Listener, edit and expand flags are reapplied on every full bind, so recycled
            // holders never keep stale modes.
            BaseLocalHolder itemHolder = (BaseLocalHolder) holder;
            itemHolder.setOpListener(mOpListener)
                    .setIsEditable(mIsEditable).setIsExpanded(mIsExpanded);
            itemHolder.bindModel(item, position);
        }
    }

    /**
     * With no payload this does a full bind. Otherwise only the first payload is used, and the
     * holder is refreshed with updateModel instead of bindModel.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        JsonContent c = (JsonContent) payloads.get(0);
        if (c == null) return;

        if (holder instanceof BaseLocalHolder) {
            BaseLocalHolder itemHolder = (BaseLocalHolder) holder;
            itemHolder.updateModel(c);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Lookup uses equals. The entry is replaced at the same index with the given object, and the
     * row is notified with that object as payload. An item not in the list is ignored.
     */
    public void updateItem(JsonContent item) {
        if (mItems.contains(item)) {
            int pos = mItems.indexOf(item);
            mItems.remove(pos);
            mItems.add(pos, item);
            notifyItemChanged(pos, item);
        }
    }
}
