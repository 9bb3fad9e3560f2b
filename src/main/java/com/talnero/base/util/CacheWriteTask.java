/*
 * Runnable that saves a date's milliseconds as the stored time for a key; an empty key writes
 * nothing.
 */
package com.talnero.base.util;

import android.text.TextUtils;

import java.util.Date;

final class CacheWriteTask implements Runnable {

	final String key;
	final Date date;
	
	CacheWriteTask(String key, Date date) {
		this.key = key;
		this.date = date;
	}

	@Override
	public void run() {
		if (TextUtils.isEmpty(key)) {
			return;
		}
		RefreshTimePrefs.setTime(key, date.getTime());
	}
}
