package com.talnero.ads;

import com.talnero.core.lang.AppContext;

import funu.BaseLatchTask;

/**
 * The ads part's steps that the app's launch tasks run: its start in the main process, its start
 * in the push process (where it loads no ads), and the ad layer's main-screen level.
 */
public class AdTasks {

    public static final Runnable appInit = new Runnable() {
        @Override
        public void run() {
            AdInitializer.attach(AppContext.getContext());
            AdInitializer.getInstance().loaderTask(true).run();
        }
    };

    public static final Runnable subInit = new Runnable() {
        @Override
        public void run() {
            AdInitializer.attach(AppContext.getContext());
            AdInitializer.getInstance().loaderTask(false).run();
        }
    };

    /** The push process's start as a background task of the delegate start's task group. */
    public static final BaseLatchTask PUSH_TASK = new BaseLatchTask() {
        @Override
        public void run() {
            subInit.run();
        }
    };

    public static final Runnable flashLevel = new Runnable() {
        @Override
        public void run() {
            AdInitializer.getInstance().levelTask(false).run();
        }
    };
}
