package com.talnero.ads;

import funu.BaseFeature2;
import funu.BaseLatchTask;

/**
 * The ads part's steps as the launch's task groups take them (LaunchTaskScheduler's group path):
 * the ad layer's main-screen level and its splash level, each on the main thread as the other
 * launch path's FlashAdLevelTask and FlashLevelTask run them.
 */
public class AdLaunchTasks {

    public static final BaseLatchTask mainTask = new BaseFeature2() {
        @Override
        public void run() {
            AdTasks.flashLevel.run();
        }
    };

    public static final BaseLatchTask splashTask = new BaseFeature2() {
        @Override
        public void run() {
            AdStartupTasks.levelTask.run();
        }
    };
}
