package com.talnero.core.stats;

/**
 * A screen that stats events can be filed under; a PageInfo also tells the screen's identity.
 */
public interface StatsTracker {
}
