package com.talnero.core.listener;

import java.util.Map;

/**
 * Told when the cloud config of a business changes, with the business's new values.
 */
public interface ConfigListener {
    void onConfigChanged(String key, Map<String, Object> contentMap);
}
