package com.talnero.core.listener;

import java.util.Map;

/**
 * Told when the cloud config of a business changes, with its new values.
 */
public interface ConfigListener {
    void onConfigChanged(String key, Map<String, Object> contentMap);
}
