package com.talnero.ads.download;

import android.util.Pair;

import funu.ListenerChangeCallback;

import java.util.Map;

/**
 * Keeps each package's install status, posted as a pair of the status and the package, in its
 * {@link InstallStatusManager}.
 */
final class InstallStatusAdapter implements ListenerChangeCallback {
    /** The manager's statuses, by package. */
    private final Map<String, Integer> statuses;

    InstallStatusAdapter(InstallStatusManager manager) {
        statuses = manager.statusMap;
    }

    @Override
    public void onListenerChange(String event, Object arg) {
        Pair<?, ?> status = arg instanceof Pair ? (Pair<?, ?>) arg : null;
        if (status != null && status.first instanceof Integer && status.second instanceof String) {
            statuses.put((String) status.second, (Integer) status.first);
        }
    }
}
