/*
 * Background job that fires the "app_start" event through both analytics entry points, resets the
 * animator scale, fetches the application class loader early and turns Salva off. It records that
 * choice as a stats value.
 */
package com.renvelix.app.launch.task.oncreate;

import com.welbenor.SalvaConfig;
import com.talnero.core.stats.StatsReporter;
import com.talnero.taskdispatcher.task.impl.AsyncTaskJob;

import funu.AnalyticsConfig;
import funu.AnimatorScaleFixer;
import funu.AnalyticsTrigger;

public class SubThreadTask1 extends AsyncTaskJob {
    @Override
    public void run() {
        AnalyticsConfig.triggerEvent(context, "app_start");
        AnalyticsTrigger.trackEvent(context, "app_start");
        AnimatorScaleFixer.resetAnimatorScale();
        // Touch the application class loader early
        context.getApplicationContext().getClassLoader();
        // Disable salva
        disableSalva();
    }

    private void disableSalva() {
        SalvaConfig.setSalvaEnabled(context, false);
        // The recorded string "false" matches the flag passed on the line above.
        StatsReporter.record(context, "salva_enable", "false");
    }

}
