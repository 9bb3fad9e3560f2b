/*
 * Runnable that reports two stats events through StatsReporter with the host's context, the second
 * tagging the launch source as from_feed.
 */
package funu;

import com.talnero.core.stats.StatsReporter;

class LaunchUserInfoTask implements Runnable {
    final PortalHost host;

    LaunchUserInfoTask(PortalHost portalHost) {
        this.host = portalHost;
    }

    @Override
    public void run() {
        StatsReporter.onEvent(this.host.context, "UF_MELaunchUserInfo");
        StatsReporter.onEventWithValue(this.host.context, "UF_LaunchUserInfoFrom", "from_feed");
    }
}
