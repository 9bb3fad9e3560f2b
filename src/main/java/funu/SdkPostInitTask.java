package funu;

import android.util.Log;

/**
 * The ad SDK's start-up, after the work that AdsHonorSdk.init hands to the task threads: logs for
 * the launch monitor whether the ad SDK's start is complete.
 */
public class SdkPostInitTask extends TaskBase.Task {
    @Override
    public void execute() {
        Log.i("LaunchMonitor", "AdsHonorSdk post init, initialized " + AdsHonorSdk.isInitialized());
    }
}
