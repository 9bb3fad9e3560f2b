package com.talnero.core.stats;

/**
 * A page that stats are reported from: its class names, the referring page ("class_pre", "pve_pre")
 * and the id of the current page session.
 */
public interface IStatsSource {
    String getClassFullName();

    String getClassPre();

    String getClassSimpleName();

    String getPageSession();

    String getPvePre();
}
