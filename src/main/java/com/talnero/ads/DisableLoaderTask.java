package com.talnero.ads;

import funu.PriorityTask;

/**
 * Turns the ad loader off through AdInitializer.
 */
final class DisableLoaderTask extends PriorityTask {
    @Override
    public void run() {
        AdInitializer.setLoaderEnabled(AdInitializer.getApplication(initializer), false);
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
