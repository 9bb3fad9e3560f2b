/*
 * Installs a context-wrapper provider for Settings, then gives the Lotus manager the shared IO
 * executor and initializes it. On any failure it disables Lotus through its config.
 */
package com.renvelix.app.launch.task;

import com.pelrara.LotusManager;
import com.talnero.core.Settings;
import com.talnero.taskdispatcher.task.impl.MainThreadTask;

import funu.IoExecutor;

public class InitLotusTask extends MainThreadTask {
    @Override
    public boolean needWait() {
        return false;
    }
    @Override
    public void run() {
        // This is registered before the try, so Settings gets the provider even if the Lotus init
        // throws.
        Settings.setContextWrapperProvider(new LotusContextProvider(this));
        try {
            LotusManager.getInstance().getConfig().setExecutor(IoExecutor.executor);
            LotusManager.getInstance().initialize(context);
        } catch (Throwable t) {
            t.printStackTrace();
            LotusManager.getInstance().getConfig().setEnabled(false);
        }
    }
}
