/*
 * Named task that reads the install referrer from AnalyticsInitializer's shared client and passes
 * it, with the config's context and callback, to onReferrerReceived. Any exception is only logged,
 * so the callback is then skipped.
 */
package funu;

import com.talnero.core.Logger;

class InstallReferrerTask extends TaskScheduler.NamedTask {
    final ReferrerConfig referrerConfig;

    InstallReferrerTask(ReferrerConfig referrerConfig, String name) {
        super(name);
        this.referrerConfig = referrerConfig;
    }

    @Override
    public void execute() {
        try {
            String referrer = AnalyticsInitializer.referrerClient.getInstallReferrer().getInstallReferrer();
            AnalyticsInitializer.onReferrerReceived(this.referrerConfig.context, referrer, this.referrerConfig.callback);
        } catch (Exception e) {
            Logger.log("UtmSource", "onInstallReferrerSetupFinished e = " + e);
        }
    }
}
