/*
 * The contract for a loading icon: it follows the pull distance, then can be started and reset.
 */
package com.talnero.base.widget.pulltorefresh;

public interface LoadingIndicator {
	public void update(int dy, int refreshDistance);
	public void start();
	public void reset();
}
