/*
 * Adapts a flat list of content objects to a RecyclerView, picking a holder per row: containers
 * get a ContainerHolder, photo items a PhotoItemHolder, and any other row a BaseLocalHolder that
 * wraps an empty Space. Before each full bind the adapter pushes its shared flags (editable, group
 * editable, expanded) and the operation listener into the holder. setItems replaces the whole
 * list. updateItem sends the item as a change payload, so the payload-aware bind refreshes only
 * the check state through updateModel.
 */
package com.lenovo.anyshare.main.media.feedback;

import android.view.View;
import android.view.ViewGroup;

import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.anyshare.main.media.holder.BaseLocalHolder;
import com.lenovo.anyshare.main.media.holder.ContainerHolder;
import com.lenovo.anyshare.main.media.holder.PhotoItemHolder;
import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.ContentItem;
import com.talnero.content.base.JsonContent;
import com.talnero.content.item.PhotoContent;
import com.talnero.content.item.VideoContent;
import com.talnero.core.lang.ContentType;

import funu.ContentListener;

import java.util.ArrayList;
import java.util.List;

public class LocalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private boolean mIsEditable = true;
    private boolean mIsGroupEditable = true;
    private boolean mIsExpanded = true;
    /**
     * The adapter's own list: setItems copies the caller's element references into it, so later
     * edits to the caller's list are not seen until setItems is called again.
     */
    private List<JsonContent> mItems = new ArrayList();
    private ContentListener mOpListener;
    protected View.OnClickListener onMoreMenuClickListener;

    /**
     * Matches with equals and returns -1 when the item is absent; updateItem calls it only after
     * contains has succeeded.
     */
    private int getRealPosition(JsonContent listItem) {
        return this.mItems.indexOf(listItem);
    }

    /**
     * Adapter positions map one to one onto mItems, with no header or offset.
     */
    private int getRealPosition(int position) {
        return position;
    }

    /**
     * A row counts as a photo if it is a PhotoContent, or a ContentItem whose declared type is
     * PHOTO or whose resolved type is PHOTO; any other object is never a photo.
     */
    private boolean isPhotoItem(JsonContent listItem) {
        if (listItem instanceof PhotoContent) {
            return true;
        }
        if (!(listItem instanceof ContentItem)) {
            return false;
        }
        ContentItem contentItem = (ContentItem) listItem;
        if (contentItem.getContentType() == ContentType.PHOTO || ContentType.PHOTO == ContentItem.resolveType(contentItem)) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return this.mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        JsonContent listItem = this.mItems.get(getRealPosition(position));
        // The container test runs first, so a container is never treated as a photo; the type
        // codes 257 and 258 must match the ones onCreateViewHolder checks.
        if (listItem instanceof ContentContainer) {
            return 257;
        }
        if (listItem instanceof VideoContent) {
            return 259;
        }
        if (isPhotoItem(listItem)) {
            return 258;
        }
        // Any other row falls back to the default view type, which onCreateViewHolder maps to the
        // Space-backed holder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int realPosition = getRealPosition(position);
        // Guards against a position past the end of the list, in which case nothing is bound.
        if (position < this.mItems.size()) {
            JsonContent listItem = this.mItems.get(realPosition);
            if (viewHolder instanceof BaseLocalHolder) {
                BaseLocalHolder baseLocalHolder = (BaseLocalHolder) viewHolder;
                baseLocalHolder.setOpListener(this.mOpListener).setIsEditable(this.mIsEditable).setIsExpanded(this.mIsExpanded);
                if (viewHolder instanceof ContainerHolder) {
                    // Containers need both flags: with mIsEditable true and mIsGroupEditable
                    // false, container rows are bound as not editable while photo rows stay
                    // editable.
                    baseLocalHolder.setIsEditable(this.mIsEditable && this.mIsGroupEditable);
                }
                baseLocalHolder.bindModel(listItem, position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 257) {
            return new ContainerHolder(viewGroup);
        }
        if (viewType == 258) {
            return new PhotoItemHolder(viewGroup);
        }
        // Video rows (259) and every unmatched type end up here; BaseLocalHolder's bindModel and
        // updateModel do nothing, so these rows stay empty.
        return new BaseLocalHolder(new Space(viewGroup.getContext()));
    }

    public void setIsEditable(boolean isEditable) {
        this.mIsEditable = isEditable;
    }

    public void setIsExpanded(boolean isExpanded) {
        this.mIsExpanded = isExpanded;
    }

    public void setIsGroupEditable(boolean isGroupEditable) {
        this.mIsGroupEditable = isGroupEditable;
    }

    public void setItems(List<JsonContent> list) {
        this.mItems.clear();
        this.mItems.addAll(list);
        // Needed because the list is replaced wholesale and no finer change information is kept.
        notifyDataSetChanged();
    }

    public void setOpListener(ContentListener listener) {
        this.mOpListener = listener;
    }

    public void updateItem(JsonContent listItem) {
        if (this.mItems.contains(listItem)) {
            int realPosition = getRealPosition(listItem);
            int indexOf = this.mItems.indexOf(listItem);
            // Removing and re-adding at the same index puts the passed object into the slot that
            // held its equal, keeping the row in place.
            this.mItems.remove(indexOf);
            this.mItems.add(indexOf, listItem);
            // Passing the item as the payload routes the rebind to the three-argument
            // onBindViewHolder instead of a full bind.
            notifyItemChanged(realPosition, listItem);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> list) {
        // With no payload, for example after setItems or a plain notify, the row gets a full bind
        // with all flags.
        if (list.isEmpty()) {
            onBindViewHolder(viewHolder, position);
            return;
        }
        // Only the first payload is used; it is the item that updateItem sent.
        JsonContent listItem = (JsonContent) list.get(0);
        if (listItem != null && (listItem instanceof JsonContent)) {
            if (viewHolder instanceof BaseLocalHolder) {
                ((BaseLocalHolder) viewHolder).updateModel(listItem);
            }
        }
    }
}
