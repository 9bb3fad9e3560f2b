/*
 * Supplies the list of stats reporters to use for a given Android context.
 */
package com.talnero.core.stats;

import android.content.Context;

import java.util.List;

public interface StatsReporterProvider {
    List<StatsReporter2> getReporters(Context context);
}
