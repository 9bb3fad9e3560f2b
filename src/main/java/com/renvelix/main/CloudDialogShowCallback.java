/*
 * Called when a cloud-configured dialog appears on the home page: it reports a show event with a
 * fixed overall-popup page path built from the fragment's activity, then saves the dialog's id as
 * the last custom dialog shown.
 */
package com.renvelix.main;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.base.clouddialog.CloudDialogConfig;
import com.talnero.tip.ShowCallback;

import funu.StatsReporter;
import funu.TipPrefs;

final class CloudDialogShowCallback implements ShowCallback {
    final BaseHomeFragment fragment;
    final CloudDialogConfig dialogConfig;

    public final void onShown() {
        ClickStatsBean bean = new ClickStatsBean(fragment.getActivity());
        bean.pagePath = "/overallpopup/x/home";
        StatsReporter.reportShow(bean);
        TipPrefs.setLastCustomDialogId(this.dialogConfig.getId());
    }

    CloudDialogShowCallback(BaseHomeFragment fragment, CloudDialogConfig cloudDialogConfig) {
        this.fragment = fragment;

        this.dialogConfig = cloudDialogConfig;
    }
}
