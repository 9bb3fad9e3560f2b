/*
 * Backs a RecyclerView with a flat list of content items: videos get view type 259, photos 258,
 * and both use ContentItemHolder, while anything else gets a blank Space-based BaseLocalHolder.
 * Each bind pushes the op listener and the editable and expanded flags into the holder before
 * bindModel, so the setters take effect on the next bind. updateItem replaces an item at its index
 * and notifies with the item as payload. The three-argument onBindViewHolder turns that payload
 * into a light updateModel call instead of a full bind.
 */
package com.talnero.feedback.inner.content;

import android.view.ViewGroup;

import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.anyshare.main.media.holder.BaseLocalHolder;
import com.lenovo.anyshare.main.media.holder.ContainerHolder;
import com.talnero.content.base.ContentItem;
import com.talnero.content.base.JsonContent;
import com.talnero.content.item.PhotoContent;
import com.talnero.content.item.VideoContent;
import com.talnero.core.lang.ContentType;

import funu.ContentListener;

import java.util.ArrayList;
import java.util.List;

public class LocalContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ContentListener mOpListener;
    private List<ContentItem> mItems = new ArrayList<>();
    private boolean mIsEditable = true;
    private boolean mIsGroupEditable = true;
    private boolean mIsExpanded = true;

    /**
     * PhotoContent counts directly. Another ContentItem counts when its declared type or
     * ContentItem.resolveType gives PHOTO. Non-ContentItem content never counts.
     */
    private boolean isPhotoItem(JsonContent content) {
        if (content instanceof PhotoContent) {
            return true;
        }
        if (!(content instanceof ContentItem)) {
            return false;
        }
        ContentItem contentItem = (ContentItem) content;
        if (contentItem.getContentType() != ContentType.PHOTO && ContentType.PHOTO != ContentItem.resolveType(contentItem)) {
            return false;
        }
        return true;
    }

    /**
     * Adapter positions equal list indices.
     */
    private int getRealPosition(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        List<ContentItem> list = mItems;
        getRealPosition(position);
        JsonContent content = list.get(position);
        // Video is tested first, so an item that also passes the photo test gets 259.
        if (content instanceof VideoContent) {
            return 259;
        }
        if (isPhotoItem(content)) {
            return 258;
        }
        // Other items get the base type 0, which onCreateViewHolder maps to the blank holder.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return this.mItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 258 || viewType == 259) {
            return new ContentItemHolder(viewGroup);
        }
        return new BaseLocalHolder(new Space(viewGroup.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        getRealPosition(position);
        // This guard stops a stale position from throwing after the list has shrunk.
        if (position >= this.mItems.size()) {
            return;
        }
        List<ContentItem> list = this.mItems;
        getRealPosition(position);
        JsonContent jsonContent = (JsonContent) list.get(position);
        if (viewHolder instanceof BaseLocalHolder) {
            BaseLocalHolder baseLocalHolder = (BaseLocalHolder) viewHolder;
            baseLocalHolder.setOpListener(this.mOpListener).setIsEditable(this.mIsEditable).setIsExpanded(this.mIsExpanded);
            // A container holder is editable only when both the item flag and the group flag allow
            // it.
            if (viewHolder instanceof ContainerHolder) {
                baseLocalHolder.setIsEditable(this.mIsEditable && this.mIsGroupEditable);
            }
            baseLocalHolder.bindModel(jsonContent, position);
        }
    }

    public void setIsExpanded(boolean isExpanded) {
        this.mIsExpanded = isExpanded;
    }

    public void setIsGroupEditable(boolean isGroupEditable) {
        this.mIsGroupEditable = isGroupEditable;
    }

    public void setOpListener(ContentListener opListener) {
        this.mOpListener = opListener;
    }

    public void updateItem(ContentItem contentItem) {
        if (this.mItems.contains(contentItem)) {
            // contains and indexOf use equals, so an equal but distinct instance replaces the
            // stored one. For example, an item at index 3 is removed and added back at 3, keeping
            // the order, and notifyItemChanged(3, item) follows.
            int realPosition = getRealPosition(contentItem);
            int indexOf = this.mItems.indexOf(contentItem);
            this.mItems.remove(indexOf);
            this.mItems.add(indexOf, contentItem);
            notifyItemChanged(realPosition, contentItem);
        }
    }

    private int getRealPosition(JsonContent content) {
        return this.mItems.indexOf(content);
    }

    public void setIsEditable(boolean isEditable) {
        this.mIsEditable = isEditable;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        // Empty payloads mean a full bind. Otherwise the first payload, the item sent by
        // updateItem, drives updateModel, which refreshes only the check state.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
            return;
        }
        JsonContent content = (JsonContent) payloads.get(0);
        if (content != null && (content instanceof JsonContent) && (viewHolder instanceof BaseLocalHolder)) {
            ((BaseLocalHolder) viewHolder).updateModel(content);
        }
    }

    public void setItems(List<ContentItem> items) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // reach the adapter only through another setItems call.
        this.mItems.clear();
        this.mItems.addAll(items);
        notifyDataSetChanged();
    }
}
