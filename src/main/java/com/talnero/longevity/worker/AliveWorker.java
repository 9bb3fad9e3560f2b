package com.talnero.longevity.worker;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talnero.core.Logger;
import com.talnero.core.stats.StatsReporter;
import com.talnero.longevity.service.SilentService;

import funu.AliveScheduler;
import funu.ComponentRecorder;
import funu.ForegroundChecker;
import funu.WakeTriggerTracker;

import java.util.HashMap;

/**
 * Base for periodic alive workers. doWork is final, so every subclass gets the same trigger
 * recording, rescheduling and stats around its own doAliveWork.
 */
public abstract class AliveWorker extends Worker {
	
	/**
	 * portal便于统计是从那个地方拉活的
	 */
	private String portal = "AliveWorker";
	
	public AliveWorker(Context context, String portal, WorkerParameters params) {
		super(context, params);
		this.portal = portal;
	}
	
	/**
	 * Any exception from stats collection is swallowed, so reporting can never change the worker's
	 * Result.
	 */
	private void statsWorker(Context context, String portal) {
		try {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("portal", portal);
			map.put("foreground", String.valueOf(!ForegroundChecker.isBackground()));
			boolean isSilentPlaying = SilentService.isPlaying();
			map.put("is_silent_playing", String.valueOf(isSilentPlaying));
			StatsReporter.reportEvent(context, "BG_Worker", map);
			Logger.debug("BG_Worker", "portal = " + portal);
		} catch (Exception e) {

		}
	}
	
	@Override
	public final Result doWork() {
		WakeTriggerTracker.reportWakeUpFromPortal(getApplicationContext(), "job_scheduler");
		
		ComponentRecorder.reportNetworkStatus(getApplicationContext(), "worker", false);
		Result result = doAliveWork();
		// The next run is scheduled after doAliveWork returns and before stats, so a stats failure
		// cannot stop the next run. An exception thrown by doAliveWork skips the reschedule.
		AliveScheduler.getInstance().scheduleWork();
		statsWorker(getApplicationContext(), portal);
		return result;
	}
	
	/**
	 * 在AliveWORK中做安全的定时任务
	 */
	public abstract Result doAliveWork();
}
