/*
 * Closes the cloud dialog on a click, then reports a click stat for its top close button, built
 * from the dialog's context.
 */
package com.talnero.base.clouddialog;

import android.view.View;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;

import funu.StatsReporter;

final class CloudDialogCloseListener implements View.OnClickListener {
    final CloudCustomDialog cloudDialog;

    @Override
    public final void onClick(View view) {
        // Dismisses without the state-loss check, so a click after the host saved its state still
        // closes the dialog.
        this.cloudDialog.dismissAllowingStateLoss();
        ClickStatsBean clickStatsBean = new ClickStatsBean(this.cloudDialog.getContext());
        clickStatsBean.path = "/overallpopup/home/top_close";
        StatsReporter.report(clickStatsBean);
    }

    CloudDialogCloseListener(CloudCustomDialog cloudCustomDialog) {
        this.cloudDialog = cloudCustomDialog;
    }
}
