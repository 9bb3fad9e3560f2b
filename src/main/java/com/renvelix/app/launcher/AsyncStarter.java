/*
 * Submits a new StartupRunnable to IoExecutor.executor and returns without waiting for it to run.
 */
package com.renvelix.app.launcher;

import funu.IoExecutor;

public class AsyncStarter {

    public static void start() {
        IoExecutor.executor.submit(new StartupRunnable());
    }
}
