/*
 * When run, reports the "UF_MELaunchFeedback" stats event with the PortalHost's context and
 * extras.
 */
package funu;

import com.talnero.core.stats.EventStats;

class FeedbackRunnable implements Runnable {
	FeedbackRunnable(PortalHost source) {
		this.source = source;
	}

	@Override
	public void run() {
		EventStats.onEvent(source.context, "UF_MELaunchFeedback", source.extras);
	}

	final PortalHost source;
}
