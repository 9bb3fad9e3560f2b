/*
 * Page details handed to reporters' onPageStart and onPageEnd, beyond what StatsTracker gives.
 */
package com.talnero.core.stats;

public interface PageInfo extends StatsTracker {
    String getPvePre();

    String getClassPre();

    String getPageSession();

    String getClassFullName();

    String getClassSimpleName();
}
