package com.talnero.ads;

/**
 * The ads part's step that the splash's launch tasks run: the ad layer's splash level.
 */
public class AdStartupTasks {

    public static final Runnable levelTask = new Runnable() {
        @Override
        public void run() {
            AdInitializer.getInstance().levelTask(true).run();
        }
    };
}
