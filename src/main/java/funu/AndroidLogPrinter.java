/*
 * Routes each Logger6 log level to the matching android.util.Log call, and formats the message
 * with String.format only when arguments are passed.
 */
package funu;

import android.util.Log;

final class AndroidLogPrinter implements Logger6.LogDelegate {

	@Override
	public void info(String tag, String message, Object... args) {
		// When there are no arguments the message is logged exactly as given, so a literal percent
		// sign in it cannot cause a format error.
		Log.i(tag, args == null || args.length == 0 ? message : String.format(message, args));
	}

	@Override
	public void debug(String tag, String message, Object... args) {
		Log.d(tag, args == null || args.length == 0 ? message : String.format(message, args));
	}

	@Override
	public void warning(String tag, String message, Object... args) {
		Log.w(tag, args == null || args.length == 0 ? message : String.format(message, args));
	}

	@Override
	public void error(String tag, String message, Object... args) {
		Log.e(tag, args == null || args.length == 0 ? message : String.format(message, args));
	}
}
