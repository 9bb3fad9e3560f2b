/*
 * Task that reports one named event with its info map to every enabled StatsCollector held by
 * StatsManager, then logs the event.
 */
package funu;

import android.content.Context;

import java.util.HashMap;

final class StatsEventTask extends TaskBase.Task2 {
	final HashMap info;
	final String eventName;
	final Context context;

	StatsEventTask(String name, Context context, String eventName, HashMap info) {
		super(name);
		this.context = context;
		this.eventName = eventName;
		this.info = info;
	}

	@Override
	public void execute() {
		for (StatsCollector collector : StatsManager.getInstance().collectors) {
			// Disabled collectors are skipped and receive nothing.
			if (collector.isEnabled()) {
				collector.onEvent(this.context, this.eventName, this.info);
			}
		}

		// info must not be null here, because toString is called on it.
		AppLogger.log("AD.Adcs.Stats", "onEvent(): " + this.eventName + ", info = " + this.info.toString());
	}
}
