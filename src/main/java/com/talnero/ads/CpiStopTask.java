/*
 * Stops the CPI task when the feature flag enables it, then triggers an AppManager scan whether or
 * not CPI was stopped.
 */
package com.talnero.ads;

import com.talnero.ads.app.AppManager;
import com.talnero.cpi.CPITask;

import funu.FeatureConfig;

class CpiStopTask implements Runnable {
    final AdProxyCallback proxy;

    CpiStopTask(AdProxyCallback proxy) {
        this.proxy = proxy;
    }

    @Override
    public void run() {
        if (FeatureConfig.isCpiEnabled()) {
            CPITask.stop();
        }
        AppManager.scan();
    }
}
