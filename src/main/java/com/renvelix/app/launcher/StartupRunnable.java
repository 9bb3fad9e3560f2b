/*
 * A Runnable whose run calls LaunchTracker.reportLaunch; AsyncStarter submits it to an executor.
 */
package com.renvelix.app.launcher;

final class StartupRunnable implements Runnable {

    StartupRunnable() {
    }

    @Override
    public final void run() {
        LaunchTracker.reportLaunch();
    }
}
