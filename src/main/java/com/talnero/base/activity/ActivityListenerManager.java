package com.talnero.base.activity;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import funu.ActivityDelegate2;

/**
 * Holds the lifecycle listeners and stats callbacks that the app registers at start, and hands
 * each activity delegate's lifecycle steps on to every lifecycle listener in the order they
 * were added.
 */
public class ActivityListenerManager {
    private static final ActivityListenerManager INSTANCE = new ActivityListenerManager();

    private final List<ActivityLifecycleListener> lifecycleListeners = new CopyOnWriteArrayList<>();
    private final List<ActivityStatsCallback> statsCallbacks = new CopyOnWriteArrayList<>();

    public static ActivityListenerManager getInstance() {
        return INSTANCE;
    }

    public void addListener(ActivityLifecycleListener listener) {
        lifecycleListeners.add(listener);
    }

    public void addListener(ActivityStatsCallback callback) {
        statsCallbacks.add(callback);
    }

    public void onCreate(ActivityDelegate2.ActivityHost host, Bundle savedInstanceState) {
        for (ActivityLifecycleListener listener : lifecycleListeners) {
            listener.onCreate(host, savedInstanceState);
        }
    }

    public void onResume(ActivityDelegate2.ActivityHost host) {
        for (ActivityLifecycleListener listener : lifecycleListeners) {
            listener.onResume(host);
        }
    }

    public void onPause(ActivityDelegate2.ActivityHost host, boolean landscape) {
        for (ActivityLifecycleListener listener : lifecycleListeners) {
            listener.onPause(host, landscape);
        }
    }

    public void onActivityResult(ActivityDelegate2.ActivityHost host, int requestCode, int resultCode, Intent data) {
        for (ActivityLifecycleListener listener : lifecycleListeners) {
            listener.onActivityResult(host, requestCode, resultCode, data);
        }
    }
}
