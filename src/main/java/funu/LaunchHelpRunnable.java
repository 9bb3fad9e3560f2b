/*
 * When run, records two analytics events against the host's context: a help launch, and its origin
 * as the feed.
 */
package funu;

import com.talnero.core.stats.StatsReporter;

class LaunchHelpRunnable implements Runnable {
    final PortalHost host;

    LaunchHelpRunnable(PortalHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        StatsReporter.onEvent(host.context, "UF_MELaunchHelp");
        StatsReporter.onEventWithLabel(host.context, "UF_LaunchHelpFrom", "from_feed");
    }
}
