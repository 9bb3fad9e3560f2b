/*
 * Supplies the download cells for the capped horizontal strip: regular download cells, the
 * trailing more cell, and a header cell that summarises a list of download records. The base
 * adapter chooses between item and more holders by view type, and this subclass only decides which
 * holder classes get built.
 */
package com.renvelix.main.pc.navigation.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.renvelix.main.pc.navigation.adapter.holder.DownloadInnerHolder;
import com.renvelix.main.pc.navigation.adapter.holder.DownloadMoreHolder;
import com.renvelix.main.pc.navigation.adapter.holder.DownloadingHolder;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.download.task.DownloadRecord;

public class DownloadHorizontalAdapter extends InnerHorizontalAdapter<DownloadRecord> {

    public DownloadHorizontalAdapter(RequestManager manager) {
        super(manager);
    }

    @Override
    BaseRecyclerViewHolder<DownloadRecord> createItemHolder(ViewGroup parent) {
        return new DownloadInnerHolder(parent, getRequestManager());
    }

    @Override
    BaseRecyclerViewHolder<DownloadRecord> createMoreHolder(ViewGroup parent) {
        return new DownloadMoreHolder(parent, getRequestManager());
    }

    /**
     * Replaces the base null header with DownloadingHolder, which expects the header data to be a
     * list of DownloadRecord.
     */
    @Override
    public BaseRecyclerViewHolder<Object> onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return new DownloadingHolder(parent, getRequestManager());
    }
}
