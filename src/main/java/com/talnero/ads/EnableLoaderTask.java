package com.talnero.ads;

import funu.PriorityTask;

/**
 * Turns the ad loader on through AdInitializer.
 */
final class EnableLoaderTask extends PriorityTask {
    @Override
    public void run() {
        // initializer is not declared in this class.
        AdInitializer.setLoaderEnabled(AdInitializer.getApplication(initializer), true);
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
