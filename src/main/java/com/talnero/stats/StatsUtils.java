/*
 * Static stats helpers: a key-prefix test and a guarded collection of portal stats.
 */
package com.talnero.stats;

import android.content.Context;
import android.text.TextUtils;

import funu.AdInitManager;
import funu.AppPortalProvider;

public class StatsUtils {
	public static boolean isPushOrNotificationKey(String key) {
		return !TextUtils.isEmpty(key) && (key.startsWith("push_") || key.startsWith("notification_"));
	}

	/**
	 * Returns silently on a null context, an empty name, or before AdInitManager reports
	 * initialized; otherwise fromName runs before collectPortalStats.
	 */
	public static void reportEvent(Context context, String name) {
		if (context == null) {
			return;
		}
		if (TextUtils.isEmpty(name)) {
			return;
		}
		if (!AdInitManager.isInitialized()) {
			return;
		}
		AppPortalProvider.fromName(name);
		PortalStats.collectPortalStats(context);
	}
}
