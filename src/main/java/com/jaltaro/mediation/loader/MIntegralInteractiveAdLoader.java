/*
 * Loads interactive ads. The SDK is initialized on the calling thread, then a TaskBase task builds
 * an MTGInteractiveHandler from the parsed placement map and starts loading.
 * InteractiveAdsListenerWrapper reports success when the material has loaded, wrapping the handler
 * in an MIntegralInteractiveWrapper. The same listener forwards impression, click and close for
 * that wrapper. The wrapper can be shown only once.
 */
package com.jaltaro.mediation.loader;

import android.text.TextUtils;

import com.mintegral.msdk.interactiveads.out.InteractiveAdsListener;
import com.mintegral.msdk.interactiveads.out.MTGInteractiveHandler;
import com.jaltaro.mediation.helper.MIntegralHelper;
import com.talnero.ads.base.ShowableAd;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdItem;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.base.AdContext;

import funu.AppLogger;
import funu.FeaturesManager;
import funu.TaskBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MIntegralInteractiveAdLoader extends MIntegralBaseAdLoader {

    public MIntegralInteractiveAdLoader(AdContext config) {
        super(config);

        // Both sourceId and sourceTag become "mvitli", replacing the "mv" tag set by the base
        // class.
        sourceId = "mvitli";
        sourceTag = "mvitli";
        loadMode = 1;
    }

    @Override
    public int isSupport(AdItem adItem) {
        // Only the exact prefix "mvitli" is accepted, and the first failing check decides the
        // code.
        if (adItem == null || TextUtils.isEmpty(adItem.prefix) || !adItem.prefix.equals("mvitli")) {
            return 9003;
        } else if(FeaturesManager.isDisabled("mvitli")) {
            return 9001;
        } else if (isLoading(adItem)) {
            return 1001;
        }
        return super.isSupport(adItem);
    }

    @Override
    protected void doStartLoad(final AdItem adItem) {
        AppLogger.d("AD.Loader.Mvitli", "doStartLoad:" + adItem.placementId);
        if (isLoading(adItem)) {
            notifyAdError(adItem, new AdException(1001));
            return;
        }

        // Unlike the banner loader, initialization runs before the task is queued.
        MIntegralHelper.initialize(adContext.getContext());
        TaskBase.exec(new TaskBase.Callback() {
            @Override
            public void callback(Exception e) {
                loadInteractive(adItem);
            }
        });
    }

    private void loadInteractive(AdItem adItem) {
        // Stamped inside the task, so queue time is not part of the logged duration.
        adItem.putExtra("st", System.currentTimeMillis());
        AppLogger.d("AD.Loader.Mvitli", "doStartLoad() " + adItem.placementId);
        // May be empty or hold empty strings when the id does not parse; the handler is built with
        // it all the same.
        HashMap<String, Object> adParamId = getAdParamId(adItem.placementId);
        MTGInteractiveHandler mMTGInteractiveHandler = new MTGInteractiveHandler(adContext.getContext(), adParamId);
        mMTGInteractiveHandler.setInteractiveAdsListener(new InteractiveAdsListenerWrapper(adItem, mMTGInteractiveHandler));
        mMTGInteractiveHandler.load();
    }

    private class InteractiveAdsListenerWrapper implements InteractiveAdsListener {
        AdItem adInfo;
        MTGInteractiveHandler handler;
        MIntegralInteractiveWrapper interactiveWrapper;

        public InteractiveAdsListenerWrapper(AdItem adItem, MTGInteractiveHandler mHandler) {
            adInfo = adItem;
            handler = mHandler;
        }

        @Override
        public void onInterActiveMaterialLoadSuccess() {
            if (adInfo == null) {
                return;
            }

            long duration = System.currentTimeMillis() - adInfo.getLongExtra("st", 0L);
            AppLogger.d("AD.Loader.Mvitli", "onInterActiveAdLoaded() " + adInfo.placementId + ", duration: " + duration);
            List<AdObject> list = new ArrayList<>();
            interactiveWrapper = new MIntegralInteractiveWrapper(adInfo.placementId, handler);
            list.add(new AdObject(adInfo, 3600000L,
                    interactiveWrapper, getAdKeyword(adInfo.placementId)));
            notifyAdLoaded(adInfo, list);
        }

        @Override
        public void onInteractivelLoadSuccess(int type) {
        }

        @Override
        public void onInteractiveLoadFail(String message) {
            AppLogger.d("AD.Loader.Mvitli", "onInteractiveLoadFail: " + message);
            if (adInfo == null) {
                return;
            }

            long duration = System.currentTimeMillis() - adInfo.getLongExtra("st", 0L);
            AppLogger.d("AD.Loader.Mvitli", "onError() " + adInfo.placementId + " error: " + message + ", duration: " + duration);
            // The message goes to the parser as is, with no check for an empty value.
            AdException adException = MIntegralHelper.parseISError(message);
            notifyAdError(adInfo, adException);
        }

        @Override
        public void onInteractiveShowFail(String placement) {
            AppLogger.d("AD.Loader.Mvitli", "onInterActiveAdLoadFailed: " + placement);
            if (adInfo == null) {
                return;
            }

            long duration = System.currentTimeMillis() - adInfo.getLongExtra("st", 0L);
            // A show failure is reported through the same error path as a load failure, for the
            // same item.
            AdException adException = MIntegralHelper.parseISError(placement);
            AppLogger.d("AD.Loader.Mvitli", "onError() " + adInfo.placementId + " error: " + adException.getMessage() + ", duration: " + duration);
            notifyAdError(adInfo, adException);
        }

        @Override
        public void onInteractiveShowSuccess() {
            // interactiveWrapper is set only in onInterActiveMaterialLoadSuccess; impression,
            // click and close all report that wrapper.
            AppLogger.d("AD.Loader.Mvitli", "onInterActiveAdOpened: " + interactiveWrapper.placementId);
            notifyAdImpression(interactiveWrapper);
        }

        @Override
        public void onInteractiveAdClick() {
            AppLogger.d("AD.Loader.Mvitli", "onInterActiveAdClicked: ");
            notifyAdClicked(interactiveWrapper);
        }

        @Override
        public void onInteractiveClosed() {
            AppLogger.d("AD.Loader.Mvitli", "onInteractiveAdClosed: " + adInfo);
            notifyAdExtraEvent(2, interactiveWrapper, null);
        }

        @Override
        public void onInteractivePlayingComplete(boolean b) {

        }
    }

    /**
     * Single-use showable ad: isValid is true only until the first show().
     */
    public static class MIntegralInteractiveWrapper implements ShowableAd {
        String placementId;
        MTGInteractiveHandler handler;
        boolean shown;

        public MIntegralInteractiveWrapper(String placementId, MTGInteractiveHandler handler) {
            this.placementId = placementId;
            this.handler = handler;
        }

        @Override
        public String getPrefix() {
            return "mvitli";
        }

        @Override
        public void show() {
            if (!isValid()) {
                AppLogger.e("AD.Loader.Mvitli", "#show isCalled but it's not valid");
                return;
            }
            if (handler != null) {
                handler.show();
            }
            // Set even when the handler has been cleared by destroy(), so the wrapper becomes
            // invalid either way.
            shown = true;
        }

        @Override
        public boolean isValid() {
            return !shown;
        }

        @Override
        public Object getTrackingAd() {
            return this;
        }

        @Override
        public void destroy() {
            if (handler != null) {
                handler.setInteractiveAdsListener(null);
                handler = null;
            }
        }
    }
}
