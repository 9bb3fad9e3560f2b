package funu;

/**
 * The ads' start on a worker thread: sets up the native ad manager, which AdsHonorSdk.init then
 * finds initialized.
 */
public class SdkStartTask extends TaskBase.Task {
    @Override
    public void execute() {
        AdsHonorSdk.initNativeAdManager();
    }
}
