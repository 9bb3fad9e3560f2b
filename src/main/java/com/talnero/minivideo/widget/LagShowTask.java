/*
 * Runnable that shows the PlayerLagView, schedules the view's own hide runnable and marks the view
 * as showing. It then records a click stat whose page path comes from the lag listener's stats
 * builder.
 */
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
        Runnable runnable = this.view.getHideRunnable();
        // The view hides itself 5000 ms, five seconds, after it appears.
        view.postDelayed(runnable, 5000);
        this.view.setShowing(true);
        ClickStatsBean clickStatsBean = new ClickStatsBean(context);
        PlayerLagView.LagListener info = this.view.getListener();
        PveStatsBuilder pveStatsBuilder = info != null ? info.getStatsBuilder() : null;
        if (pveStatsBuilder != null) {
            // The marker is appended to whatever builder the listener returns.
            pveStatsBuilder.append("/network_poor");
        }
        // With no listener or no builder, String.valueOf gives the text "null" as pveCur.
        clickStatsBean.pveCur = String.valueOf(pveStatsBuilder);
        StatsReporter.collectClick(clickStatsBean);
    }

    LagShowTask(PlayerLagView view, Context context) {
        this.view = view;
        this.context = context;
    }
}
