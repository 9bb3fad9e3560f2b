/*
 * Runs cloud-config setup at raised thread priority, logs how many milliseconds it took, and
 * records any failure on the owning AppInitializer3.
 */
package funu;

import android.os.Process;

import com.renvelix.app.launcher.LogHelper;
import com.talnero.core.lang.AppContext;

class CloudConfigInitTask implements Runnable {
    final AppInitializer3 owner;

    CloudConfigInitTask(AppInitializer3 appInitializer3) {
        owner = appInitializer3;
    }

    @Override
    public void run() {
        // Priority is raised for the setup and reset to 0 afterwards; Throwable is caught, so the
        // reset runs even when setup fails.
        Process.setThreadPriority(-19);
        try {
            long currentTimeMillis = System.currentTimeMillis();
            AnalyticsTrigger.initCategories(AppContext.get());
            LogHelper.log(String.format("CloudConfigProxyInit %d",
                    Long.valueOf(System.currentTimeMillis() - currentTimeMillis)));
        } catch (Throwable th) {
            owner.cloudConfigFailed = true;
            th.printStackTrace();
        }
        Process.setThreadPriority(0);
    }
}
