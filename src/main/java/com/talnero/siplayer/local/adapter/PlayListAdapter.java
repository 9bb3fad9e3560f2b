/*
 * Keeps a list of video sources for a RecyclerView and highlights the one currently playing.
 * setItems replaces the whole list and setCurrentPlaySource records the playing source; both call
 * notifyDataSetChanged, so onBindViewHolder runs again for every visible row. A row counts as
 * current when VideoSource.equals matches, and that decides its selected state, clickability and
 * title color.
 */
package com.talnero.siplayer.local.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnero.siplayer.local.view.LocalPlayListView;
import com.talnero.siplayer.source.VideoSource;

import java.util.ArrayList;
import java.util.List;

public class PlayListAdapter extends RecyclerView.Adapter<PlayListAdapter.ItemViewHolder> {
    /**
     * The adapter's own list: setItems copies entries into it, so later changes to the caller's
     * list do not show until the next setItems call.
     */
    private List<VideoSource> mItems = new ArrayList<>();
    /**
     * Null means no row is highlighted.
     */
    private VideoSource mCurrentItem;
    private LocalPlayListView.ItemClickListener mItemClickListener;

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Every row rebinds, so the previously highlighted row is un-highlighted in the same pass.
     */
    public void setCurrentPlaySource(VideoSource videoSource) {
        mCurrentItem = videoSource;
        notifyDataSetChanged();
    }

    public void setItemClickListener(LocalPlayListView.ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setItems(List<VideoSource> items) {
        // Clearing first means the list ends up holding exactly the new items, with nothing left
        // over from the old ones.
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Returns early for positions outside the list, leaving the holder untouched.
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        VideoSource item = mItems.get(position);
        holder.bind(item, position);
        // The else branch must reset all three properties, because recycled holders keep whatever
        // the last bound row set. The current row is shown in opaque white and cannot be clicked,
        // and other rows use half-transparent white.
        if (mCurrentItem != null && mCurrentItem.equals(item)) {
            holder.itemView.setSelected(true);
            holder.itemView.setClickable(false);
            holder.titleView.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.itemView.setSelected(false);
            holder.itemView.setClickable(true);
            holder.titleView.setTextColor(Color.parseColor("#80ffffff"));
        }
    }

    /**
     * Exposes titleView so onBindViewHolder can recolor the title after bind.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        protected ItemViewHolder() {
            super(null);
        }

        void bind(final VideoSource item, final int pos) {
        }
    }
}
