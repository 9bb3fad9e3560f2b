package com.talnero.hybrid.api.inject;

import java.util.Map;

/**
 * Hears how an APK that a web page asked to download and install goes on: each step's action name
 * and its values, which the page is told.
 */
public interface ActionListener {
    void onAction(String action, Map<String, String> params);
}
