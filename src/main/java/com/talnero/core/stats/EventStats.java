package com.talnero.core.stats;

/**
 * The stats events under their other name; each goes as StatsReporter sends it.
 */
public class EventStats extends StatsReporter {
}
