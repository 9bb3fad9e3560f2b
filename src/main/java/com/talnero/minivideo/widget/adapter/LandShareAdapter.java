/*
 * Feeds a RecyclerView with share targets taken from a list copied once in the constructor,
 * inflating one row layout per item and binding its icon, label and a badge. Each bind attaches a
 * LandShareItemClickListener holding the holder and the entry. That listener reads this adapter's
 * mOnShareClickListener through the holder when tapped, so a listener set at any time before the
 * tap is the one that gets called.
 */
package com.talnero.minivideo.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnero.widget.dialog.share.entry.MoreEntry;
import com.talnero.widget.dialog.share.entry.SocialShareEntry;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

public class LandShareAdapter extends RecyclerView.Adapter<LandShareAdapter.VideoShareHolder> {

    /**
     * Filled only in the constructor; nothing in this class changes it later, so getItemCount
     * stays at the constructor's size.
     */
    private final List<SocialShareEntry> mItems = new ArrayList<>();
    /**
     * Package-private so the click listener in this package can read it; while it is null, taps on
     * rows do nothing.
     */
    ShareEntryListener mOnShareClickListener;

    /**
     * Copies the elements, so later edits to the caller's list are not seen here; a null list
     * makes addAll throw.
     */
    public LandShareAdapter(List<SocialShareEntry> items) {
        mItems.clear();
        mItems.addAll(items);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void setOnShareClickListener(ShareEntryListener listener) {
        mOnShareClickListener = listener;
    }

    @Override
    public void onBindViewHolder(VideoShareHolder holder, int position) {
        // avoid binding a position beyond the current list size, e.g. after notifyDataChanged
        if (position >= mItems.size()) {
            return;
        }
        SocialShareEntry videoShareEntry = mItems.get(position);
        // A null element is skipped and the holder is not bound.
        if (videoShareEntry == null) {
            return;
        }
        holder.bindHolder(videoShareEntry, position);
    }

    @Override
    public VideoShareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ku, parent, false);
        return new VideoShareHolder(view);
    }

    public class VideoShareHolder extends RecyclerView.ViewHolder {
        private final ImageView mIconView;
        private final TextView mNameView;
        private final ImageView mRecommendIv;
        // owning adapter, read by the item click listener
        final LandShareAdapter adapter = LandShareAdapter.this;

        public VideoShareHolder(View itemView) {
            super(itemView);
            mIconView = itemView.findViewById(R.id.a23);
            mNameView = itemView.findViewById(R.id.a28);
            mRecommendIv = itemView.findViewById(R.id.a2c);
        }

        public void bindHolder(SocialShareEntry entry, int position) {
            mIconView.setImageResource(entry.getIconRes());
            // The badge shows only on the first row, and only when that entry is not a MoreEntry.
            // For example, with rows [share, more], row 0 shows it and row 1 hides it, while a
            // list that starts with a MoreEntry shows none. Both branches set visibility because
            // recycled holders keep their last state.
            if (position == 0 && !(entry instanceof MoreEntry)) {
                mRecommendIv.setVisibility(View.VISIBLE);
            } else {
                mRecommendIv.setVisibility(View.GONE);
            }
            mNameView.setText(entry.getLabelRes());
            // A new listener is made on each bind and holds this entry, so a recycled holder
            // reports the entry it now shows, not an older one.
            itemView.setOnClickListener(new LandShareItemClickListener(this, entry));
        }
    }
}
