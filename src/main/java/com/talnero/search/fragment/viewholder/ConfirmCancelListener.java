/*
 * Runs when the delete-all confirmation dialog is cancelled. It reaches the history holder through
 * the DeleteAllClickListener that built the dialog, leaves delete mode exactly as
 * CancelClickListener does, and reports the same cancel click path.
 */
package com.talnero.search.fragment.viewholder;

import android.view.View;

import com.talnero.widget.dialog.base.DialogCancelListener;

import funu.StatsReporter;

import video.watchit.R;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;

class ConfirmCancelListener implements DialogCancelListener {
    final DeleteAllClickListener listener;

    ConfirmCancelListener(DeleteAllClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel() {
        listener.holder.ivDelete.setVisibility(View.VISIBLE);
        listener.holder.llDeleteContainer.setVisibility(View.GONE);
        // Chips lose their delete icons and get R.dimen.hv padding on both sides.
        listener.holder.setDeleteItemVisible(View.GONE, listener.holder.getContext().getResources().getDimensionPixelSize(R.dimen.hv), listener.holder.getContext().getResources().getDimensionPixelSize(R.dimen.hv));
        ClickStatsBean bean = new ClickStatsBean(listener.holder.getContext());
        bean.path = "/search_start/history_list_delete/cancel";
        StatsReporter.report(bean);
    }
}
