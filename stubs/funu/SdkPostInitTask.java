package funu;

/**
 * Stands in for the ad SDK's late start-up work (ad services are not rebuilt): it only logs that
 * the start finished.
 */
public class SdkPostInitTask extends TaskBase.Task {
    @Override
    public void execute() {
        AppLogger.debug("AD.AdsHonorSdk", "post init done");
    }
}
