package com.lenovo.anyshare.download.ui.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

import funu.DownloadItem;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

/**
 * The download page's rows, one a download item; a CHECK payload redraws only a row's checkbox.
 */
public class DownloadItemAdapter extends RecyclerView.Adapter<DownloadedItemViewHolder> {
    public enum PAYLOAD {
        CHECK
    }

    private final ItemStyleParams styleParams;
    private final RequestManager requestManager;
    private final BaseDownloadItemViewHolder.ItemActionListener listener;
    private List<DownloadItem> items = new ArrayList<>();

    public DownloadItemAdapter(ItemStyleParams styleParams, RequestManager requestManager,
                               BaseDownloadItemViewHolder.ItemActionListener listener) {
        this.styleParams = styleParams;
        this.requestManager = requestManager;
        this.listener = listener;
    }

    public void setItems(List<DownloadItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** True when there are rows and every one is checked. */
    public boolean isAllSelected() {
        for (DownloadItem item : items) {
            if (!item.isChecked()) {
                return false;
            }
        }
        return !items.isEmpty();
    }

    public void notifyItemChanged(DownloadItem item) {
        int position = items.indexOf(item);
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    @NonNull
    @Override
    public DownloadedItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DownloadedItemViewHolder holder = new DownloadedItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.download_item, parent, false), styleParams, requestManager);
        holder.setListener(listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadedItemViewHolder holder, int position) {
        holder.onBindViewHolder(holder, items.get(position), null);
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadedItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        holder.onBindViewHolder(holder, items.get(position), payloads);
    }

    @Override
    public void onViewRecycled(@NonNull DownloadedItemViewHolder holder) {
        holder.onUnbindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
