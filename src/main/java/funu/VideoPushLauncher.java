/*
 * Schedules a video push cache task on the shared CacheOwner. If the app is in the background and
 * offline, it reports network status for "preload" and uses the "music_alive" mode; otherwise it
 * uses "normal".
 */
package funu;

import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.core.net.NetworkStatus;

public class VideoPushLauncher {
	public static void startPushCache(VideoPushTask videoPushTask) {
		boolean isOffline = !NetworkStatus.getStatus(AppContext.get()).isConnected();

		Logger.info("VideoPushCache", "isAppInBackground" + ForegroundChecker.isAppInBackground() + ",is offline" + isOffline);
		if (ForegroundChecker.isAppInBackground() && isOffline) {
			Logger.info("VideoPushCache", "start music alive");
			ComponentRecorder.reportNetworkStatus(AppContext.get(), "preload", true);
			CacheOwner.getInstance().schedule(videoPushTask, "music_alive");
		} else {
			CacheOwner.getInstance().schedule(videoPushTask, "normal");
		}

	}
}
