/*
 * Base RecyclerView adapter for content search results. It keeps its rows in mItems, maps each
 * item's class to a view type for subclasses to bind, and pairs each removal or update with a
 * matching notify call. On attach it registers an ImpressionScrollListener that reports scroll
 * state to an optional FeedLoader. On detach it unregisters that listener and destroys the
 * tracker. The editable and expanded flags are only stored here, for subclasses to read.
 */
package com.lenovo.anyshare.search.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.ContentItem;
import com.talnero.content.base.JsonContent;
import com.talnero.content.item.AppItem;
import com.talnero.content.item.FileItem;
import com.talnero.content.item.MediaItem;
import com.talnero.content.item.VideoContent;

import funu.FeedLoader;
import funu.ContentListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchLocalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<JsonContent> mItems = new ArrayList<>();
    protected ContentListener mOpListener;
    protected boolean mIsEditable = true;

    protected boolean mIsExpanded = true;
    protected FeedLoader mImpressionTracker;
    protected View.OnClickListener onMoreMenuClickListener;

    public void clearDataAndNotify() {
        mItems.clear();
        notifyDataSetChanged();
    }


    /**
     * Takes the index before removing, so notifyItemRemoved gets the item's old position. An item
     * not in the list changes nothing. With duplicates, indexOf and remove both act on the first
     * equal entry only.
     */
    public synchronized void delItem(ContentItem item) {
        if (!mItems.contains(item)) {
            return;
        }
        int position = mItems.indexOf(item);
        mItems.remove(item);
        notifyItemRemoved(position);
    }


    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order and the first match wins. So if a VideoContent is also a
        // MediaItem it gets 259, not 260. An item that matches none gets the default type from the
        // superclass.
        JsonContent item = mItems.get(position);
        if (item instanceof ContentContainer) {
            return 257;
        } else if (item instanceof VideoContent) {
            return 259;
        } else if (item instanceof MediaItem) {
            return 260;
        } else if (item instanceof AppItem) {
            return 261;
        } else if (item instanceof FileItem) {
            return 262;
        }

        return super.getItemViewType(position);
    }

    public boolean isEditable() {
        return mIsEditable;
    }

    /**
     * A single instance per adapter, so the listener added in onAttachedToRecyclerView is the same
     * object that onDetachedFromRecyclerView removes.
     */
    private RecyclerView.OnScrollListener mScrollListener = new ImpressionScrollListener(this);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(this.mScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(mScrollListener);
        if (mImpressionTracker != null) {
            mImpressionTracker.destroy();
        }
    }


    /**
     * Removes all or nothing. For example, deleting [a, x] when x is not listed leaves a in place.
     * An empty list passes containsAll and still triggers a full refresh.
     */
    public void removeItems(List<ContentItem> deleteditems) {
        if (mItems.containsAll(deleteditems)) {
            mItems.removeAll(deleteditems);
            notifyDataSetChanged();
        }
    }

    public void setImpressionTracker(FeedLoader tracker) {
        this.mImpressionTracker = tracker;
    }


    public void setIsEditable(boolean isEditable) {
        this.mIsEditable = isEditable;
    }


    public void setIsExpanded(boolean isExpanded) {
        this.mIsExpanded = isExpanded;
    }

    /**
     * Copies the references into the adapter's own list. Later changes to the caller's list
     * therefore don't show until setItems is called again.
     */
    public void setItems(List<JsonContent> items) {
        this.mItems.clear();
        this.mItems.addAll(items);
        notifyDataSetChanged();
    }


    public void setOpListener(ContentListener opListener) {
        this.mOpListener = opListener;
    }

    /**
     * Puts the given instance at the position of the equal entry, so the index stays the same. The
     * item goes to notifyItemChanged as a payload. Nothing happens when no equal entry exists.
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
