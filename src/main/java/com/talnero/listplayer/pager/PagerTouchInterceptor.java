/*
 * A single-method callback: implementations take a long and a boolean and return a boolean
 * decision.
 */
package com.talnero.listplayer.pager;

public interface PagerTouchInterceptor {
    boolean onPagerTouchIntercept(long secondsSinceInteractivePeriod, boolean isProximityHorizontalSwipe);
}
