/*
 * Runs banner ad events on the handler's looper: handleMessage turns codes 1 to 4 into the owning
 * AdBannerView's loaded, error, impression and click callbacks, and code 6 into destroy. Each
 * message first goes through MessageDispatcher.deliver, which may log it and then calls
 * dispatchDirect to reach handleMessage. The handler reads the view's listener, placement id and
 * errorNotified flag directly, so it shares that state with the view.
 */
package com.talnero.ads.sharemob.views;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talnero.ads.sharemob.AdError;

import funu.AppLogger;

class AdMessageHandler extends Handler {
    final AdBannerView owner;

    AdMessageHandler(AdBannerView owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // With no listener, every message except destroy is dropped.
        if (owner.adListener == null && msg.what != 6) {
            return;
        }

        try {

            switch (msg.what) {
                case 1:
                    AppLogger.debug("AD.AdsHonor.JsAdView", "Handler--------load success  placement_id = " + owner.placementId);

                    owner.notifyAdLoaded();
                    break;
                case 2:
                    // Falls back to UNKNOWN_ERROR when msg.obj is null or is not an AdError.
                    AdError error = AdError.UNKNOWN_ERROR;
                    if (msg.obj instanceof AdError) {
                        error = (AdError) msg.obj;
                    }
                    AppLogger.debug("AD.AdsHonor.JsAdView", "Handler--------load failed: " + error + ", placement_id = " + owner.placementId);
                    //只回调一次request error
                    if (!owner.errorNotified.getAndSet(true)) {
                        // getAndSet checks and marks the flag in one atomic step, so two error
                        // messages cannot both get through.
                        owner.adListener.onAdError(owner, error);
                    }
                    break;
                case 3:
                    AppLogger.debug("AD.AdsHonor.JsAdView", "Handler--------ad show, placement_id = " + owner.placementId);
                    owner.adListener.onAdImpression(owner);
                    break;
                case 4:
                    AppLogger.debug("AD.AdsHonor.JsAdView", "Handler--------ad click, placement_id = " + owner.placementId);
                    owner.adListener.onAdClicked(owner);
                    break;
                case 6:
                    AppLogger.debug("AD.AdsHonor.JsAdView", "Handler--------destroy");
                    owner.destroy();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();

            AppLogger.debug("AD.AdsHonor.JsAdView", "Handler--------load failed placement_id " + owner.placementId + " ex  : " + e.getMessage());

            // Checked again because a destroy message can reach this catch when no listener is
            // set.
            if (owner.adListener != null) {
                owner.adListener.onAdError(owner, AdError.INTERNAL_ERROR);
            }
        }
    }

    /**
     * Calls Handler's own dispatch and skips the override below; MessageDispatcher needs it so
     * that delivery does not loop back into itself.
     */
    final void dispatchDirect(Message msg) {
        super.dispatchMessage(msg);
    }

    @Override
    public void dispatchMessage(Message msg) {
        MessageDispatcher.deliver(this, msg);
    }
}
