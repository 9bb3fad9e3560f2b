package com.talnero.stats;

import android.content.Context;
import android.text.TextUtils;

import funu.AdInitManager;
import funu.AppPortalProvider;

public class StatsUtils {
	public static boolean isPushOrNotificationKey(String str) {
		return !TextUtils.isEmpty(str) && (str.startsWith("push_") || str.startsWith("notification_"));
	}

	/**
	 * Does nothing for a null context, an empty name, or before AdInitManager reports initialized.
	 */
	public static void reportEvent(Context context, String str) {
		if (context == null) {
			return;
		}
		if (TextUtils.isEmpty(str)) {
			return;
		}
		if (!AdInitManager.isInitialized()) {
			return;
		}
		AppPortalProvider.fromName(str);
		PortalStats.collectPortalStats(context);
	}
}
