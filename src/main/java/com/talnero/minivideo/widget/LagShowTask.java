package com.talnero.minivideo.widget;

import android.content.Context;
import android.view.View;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;

import funu.PveStatsBuilder;
import funu.StatsReporter;

final class LagShowTask implements Runnable {
    final PlayerLagView view;
    final Context context;

    @Override
    public final void run() {
        view.setVisibility(View.VISIBLE);
        PlayerLagView view = this.view;
        Runnable runnable = PlayerLagView.getHideRunnable(this.view);
        PlayerLagView.getHideDelay();
        // The view is hidden again 5000 ms after it is shown.
        view.postDelayed(runnable, 5000);
        PlayerLagView.setShowing(this.view, true);
        ClickStatsBean clickStatsBean = new ClickStatsBean(context);
        PlayerLagView.LagListener info = PlayerLagView.getLagListener(this.view);
        PveStatsBuilder pveStatsBuilder = info != null ? info.getPveBuilder() : null;
        if (pveStatsBuilder != null) {
            // Appends the poor-network marker to the listener's page path.
            pveStatsBuilder.append("/network_poor");
        }
        // With no builder, String.valueOf gives "null" here.
        clickStatsBean.pveCur = String.valueOf(pveStatsBuilder);
        StatsReporter.collectClick(clickStatsBean);
    }

    LagShowTask(PlayerLagView view, Context context) {
        this.view = view;
        this.context = context;
    }
}
