/*
 * Reports a Toolbar_EnterPortal stats event with the host's context and source, read at the moment
 * run executes.
 */
package funu;

import com.talnero.core.stats.StatsReporter;

class PortalStatReporter implements Runnable {

    final PortalHost host;

    PortalStatReporter(PortalHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        StatsReporter.onEvent(host.context, "Toolbar_EnterPortal", host.source);
    }
}
