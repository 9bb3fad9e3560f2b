/*
 * Sends every message, with or without a throwable, to Logcat at verbose level under one fixed
 * tag.
 */
package funu;

import android.util.Log;

public class LogcatLogger implements Logger4 {
	private String tag = "xiaomi";

	@Override
	public void log(String message) {
		Log.v(tag, message);
	}

	@Override
	public void log(String message, Throwable throwable) {
		Log.v(tag, message, throwable);
	}

}
