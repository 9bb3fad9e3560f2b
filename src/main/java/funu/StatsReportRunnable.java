/*
 * Sends two stats events for a web share launch, a plain count and one carrying the owner's from
 * value, both using the owner's context.
 */
package funu;

import com.talnero.core.stats.StatsReporter;

class StatsReportRunnable implements Runnable {
    final WebShareLauncher owner;

    StatsReportRunnable(WebShareLauncher owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        StatsReporter.onEvent(owner.context, "UF_HMLaunchWebShareWithJIO");
        StatsReporter.onEventWithValue(owner.context, "UF_LaunchWebshareWithJIOFrom", owner.from);
    }
}
