/*
 * Common-parameter settings for requests: both include flags are on, six parameter keys are
 * listed, and no int parameters or excluded keys are given.
 */
package funu;

import com.talnero.net.rmframework.CommonParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ReportConfig implements CommonParams.Provider {
    final BaseApp owner;

    ReportConfig(BaseApp appIn) {
        owner = appIn;
    }

    @Override
    public boolean includeCommonParams() {
        return true;
    }

    @Override
    public List<String> getParamKeys() {
        // Like the map and list below, a new collection is built on each call, so changes a caller
        // makes do not reach later calls.
        List<String> list = new ArrayList<>();
        list.add("af_source");
        list.add("os_version");
        list.add("screen_width");
        list.add("screen_height");
        list.add("launch_time");
        list.add("extra_abtest");
        return list;
    }

    @Override
    public boolean includeExtraParams() {
        return true;
    }

    @Override
    public Map<String, Integer> getIntParams() {
        return new HashMap<>();
    }

    @Override
    public List<String> getExcludedKeys() {
        return new ArrayList<>();
    }
}
