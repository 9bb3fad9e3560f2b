/*
 * Runnable that sends the UF_MELaunchFeedback stats event using the owning PortalHost's context.
 */
package funu;

import com.talnero.core.stats.StatsReporter;

class FeedbackLaunchReporter implements Runnable {
    final PortalHost owner;

    FeedbackLaunchReporter(PortalHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        StatsReporter.onEvent(this.owner.context, "UF_MELaunchFeedback");
    }
}
