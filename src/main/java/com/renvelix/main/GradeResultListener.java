/*
 * Handles outcomes of the grade dialog for a given source. A confirm either opens the app's market
 * page or shows a toast, logs a grade action event for that branch, then reports the grade, chosen
 * items, dialog type and current network type. Cancel and low grade each log their own event.
 */
package com.renvelix.main;

import android.content.Context;

import com.talnero.core.net.NetUtils;
import com.talnero.core.stats.NetTypeUtils;
import com.talnero.core.stats.StatsReporter;
import com.talnero.core.utils.ChannelUtils;
import com.talnero.core.utils.MarketUtils;
import com.talnero.core.utils.PackageUtils;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.rateui.GradeCustomDialogFragment;
import com.talnero.rateui.ui.TipsPopupView;

import funu.RateStats;

import video.watchit.R;

public class GradeResultListener implements GradeCustomDialogFragment.GradeListener {
    final MainHomeTabFragment fragment;
    final Context context;
    final String source;
    final GradeCustomDialogFragment dialog;

    public GradeResultListener(MainHomeTabFragment fragment, Context context, String source, GradeCustomDialogFragment dialog) {
        this.fragment = fragment;
        this.context = context;
        this.source = source;
        this.dialog = dialog;
    }

    public void onConfirmed(boolean isFeedback, int from) {
        String s;
        // A true isFeedback takes the positive path, opening the market listing and logging
        // "likeit_" plus the source with an extra source event; false shows a toast and logs
        // "feedback_" plus the source.
        if (isFeedback) {
            MarketUtils.openMarket(this.context, this.context.getPackageName(), ChannelUtils.getChannel(), this.source, true);
            // The tips popup is scheduled, one second later, only when the com.android.vending
            // package is installed.
            if (PackageUtils.isAppInstalled(this.context, "com.android.vending")) {
                new TipsPopupView(this.context).scheduleShow(1000L);
            }

            s = "UF_GradeAction";
            StatsReporter.onEvent(this.context, s, "likeit_" + this.source);
            StatsReporter.onEvent(this.context, "UF_GradeLikeitFrom", this.source);

        } else {
            ToastUtils.show(R.string.l9, 0);
            s = "UF_GradeAction";
            StatsReporter.onEvent(this.context, s, "feedback_" + this.source);

        }
        String v;
        v = NetTypeUtils.getNetTypeName(NetUtils.getNetworkStatus(this.context));

        // The grade, item list and type are read from the dialog when the callback runs, and the
        // grade number is sent as a string.
        RateStats.reportGradeAction(this.context, this.source, String.valueOf(this.dialog.getGradeNum()), v, this.dialog.getChooseListString(), this.dialog.getType());

    }

    public void onCancelled(int from) {
        StatsReporter.onEvent(this.context, "UF_GradeAction", "cancel_" + this.source);
    }

    public void onLowGrade() {
        RateStats.reportLowGrade(this.source, String.valueOf(this.dialog.getGradeNum()), this.dialog.getChooseListString(), this.dialog.getType());
    }
}
