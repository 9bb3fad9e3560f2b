/*
 * Task callback that asks the stored HonorInterstitialLoader to load the stored AdItem once the
 * task finishes.
 */
package funu;

import com.talnero.ads.base.AdItem;

class CallbackForwarder extends TaskBase.TaskCallback {
    final HonorInterstitialLoader loader;
    final AdItem adItem;

    CallbackForwarder(HonorInterstitialLoader honorInterstitialLoader, AdItem adItem) {
        this.loader = honorInterstitialLoader;
        this.adItem = adItem;
    }

    @Override
    public void callback(Exception exception) {
        // The exception is not checked, so the load starts whether the task succeeded or failed.
        this.loader.loadAd(this.adItem);
    }
}
