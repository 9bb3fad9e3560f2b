/*
 * Runnable that reports a launch-message event, then the host's messageFrom value under a second
 * event, both through StatsReporter with the host's context.
 */
package funu;

import com.talnero.core.stats.StatsReporter;

class LaunchStatsRunnable implements Runnable {
    final PortalHost host;

    LaunchStatsRunnable(PortalHost launcherActivity) {
        this.host = launcherActivity;
    }

    @Override
    public void run() {
        StatsReporter.reportEvent(this.host.context, "UF_MELaunchMessage");
        StatsReporter.reportEventWithValue(this.host.context, "UF_LaunchMessageFrom", this.host.messageFrom);
    }
}
