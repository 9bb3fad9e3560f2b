/*
 * Report settings for the network layer: six fixed report keys, empty count and ignore
 * collections, and both enabled and realtime set to true.
 */
package com.renvelix.app.launch.task.oncreate;

import com.talnero.net.rmframework.NetConfigRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ReportConfig implements NetConfigRegistry.ReportSettings {
    final CommonMainTask mainTask;

    ReportConfig(CommonMainTask mainTask) {
        this.mainTask = mainTask;
    }

    @Override
    public List<String> getReportKeys() {
        // A new list is built on every call, so a caller that changes it does not affect later
        // results.
        List<String> List = new ArrayList<String>();
        List.add("af_source");
        List.add("os_version");
        List.add("screen_width");
        List.add("screen_height");
        List.add("launch_time");
        List.add("extra_abtest");
        return List;
    }

    @Override
    public Map<String, Integer> getReportCounts() {
        // Each call also returns a new empty instance here and below, not a shared one.
        return new HashMap<>();
    }

    @Override
    public List<String> getIgnoredKeys() {
        return new ArrayList<>();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isRealtime() {
        return true;
    }
}
