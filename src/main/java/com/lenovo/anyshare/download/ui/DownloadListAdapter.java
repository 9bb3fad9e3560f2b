package com.lenovo.anyshare.download.ui;

import android.content.Context;

import com.bumptech.glide.RequestManager;
import com.lenovo.anyshare.download.ui.holder.BaseDownloadItemViewHolder;
import com.lenovo.anyshare.download.ui.holder.DownloadItemAdapter;
import com.lenovo.anyshare.download.ui.holder.ItemStyleParams;
import com.talnero.download.task.DownloadRecord;
import com.talnero.widget.dialog.confirm.ConfirmDialogFragment;

import funu.DeleteCallback;

import video.watchit.R;

/**
 * The download center's rows, and the deletion of a row's download with its file once the user
 * confirms it.
 */
class DownloadListAdapter extends DownloadItemAdapter {

    DownloadListAdapter(ItemStyleParams styleParams, RequestManager requestManager,
                        BaseDownloadItemViewHolder.ItemActionListener listener) {
        super(styleParams, requestManager, listener);
    }

    void confirmDelete(Context context, DownloadRecord record, DeleteCallback listener) {
        ConfirmDialogFragment.builder()
                .setMessage(context.getString(R.string.download_delete_confirm))
                .setOnOkListener(new DeleteRecordConfirmListener(this, record, listener))
                .show(context, "download_delete");
    }
}
