/*
 * Runnable that records a flash_start event through two analytics calls, then sets the cloud
 * command state to 1, all with the application context.
 */
package funu;

import com.renvelix.app.init.cloud.command.CloudCommandInit;
import com.talnero.core.lang.AppContext;

final class FlashStartTask implements Runnable {
    @Override
    public void run() {
        AnalyticsConfig.onEvent(AppContext.getContext(), "flash_start");
        AnalyticsTrigger.trackEvent(AppContext.getContext(), "flash_start");
        CloudCommandInit.updateCommandState(AppContext.getContext(), 1);
    }
}
