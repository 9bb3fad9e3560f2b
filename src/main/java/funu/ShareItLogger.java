/*
 * Implements Logger5 by passing each call and its arguments unchanged to the matching static
 * method on the core Logger class. Code written against Logger5 therefore logs through that class,
 * and this class holds no state.
 */
package funu;

import com.talnero.core.Logger;

public class ShareItLogger implements Logger5 {

	@Override
	public void setLevel(int logLevel) {
		// The level is set on the static Logger, so it affects every caller of Logger, not only
		// this instance.
		Logger.setLevel(logLevel);
	}

	@Override
	public void infoFormatted(String tag, String msg, Object... args) {
		Logger.infoFormatted(tag, msg, args);
	}

	@Override
	public void warn(String tag, String msg) {
		Logger.warn(tag, msg);
	}

	@Override
	public void debug(String tag, String msg) {
		Logger.debug(tag, msg);
	}

	@Override
	public void error(String tag, String msg) {
		Logger.error(tag, msg);
	}

	@Override
	public void verboseWithThrowable(String tag, String msg, Throwable e) {
		Logger.verboseWithThrowable(tag, msg, e);
	}

	@Override
	public void debugWithThrowable(String tag, String msg, Throwable e) {
		Logger.debugWithThrowable(tag, msg, e);
	}

	@Override
	public void warnWithThrowable(String tag, String msg, Throwable e) {
		Logger.warnWithThrowable(tag, msg, e);
	}

	@Override
	public void errorWithThrowable(String tag, String msg, Throwable e) {
		Logger.errorWithThrowable(tag, msg, e);
	}

	@Override
	public void verboseFormatted(String tag, String msg, Object... args) {
		Logger.verboseFormatted(tag, msg, args);
	}

	@Override
	public void infoMessage(String tag, String msg) {
		Logger.infoMessage(tag, msg);
	}

	@Override
	public void verboseMessage(String tag, String msg) {
		Logger.verboseMessage(tag, msg);
	}

	@Override
	public void infoWithThrowable(String tag, Throwable e) {
		Logger.infoWithThrowable(tag, e);
	}

	@Override
	public void verboseThrowable(String tag, Throwable e) {
		Logger.verboseThrowable(tag, e);
	}

	@Override
	public boolean isInfoEnabled() {
		return Logger.isInfoEnabled();
	}

	@Override
	public boolean isDebugEnabled() {
		// Unlike isInfoEnabled, this reads Logger's public debugEnabled field instead of calling a
		// method.
		return Logger.debugEnabled;
	}

}
