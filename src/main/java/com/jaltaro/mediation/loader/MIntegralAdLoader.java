/*
 * Loads native ads from the Mintegral SDK on one dedicated background thread. The constructor
 * starts that thread, and doStartLoad posts each AdItem to it as a Message. The handler's dispatch
 * runs through MIntegralLoadHandlerHook and then reaches handleMessage. handleMessage creates a
 * fresh MtgNativeHandler, stores it in the shared nativeHandler field, binds a
 * NativeAdListenerWrapper and starts the load. The wrapper wraps the first returned campaign in an
 * AdObject and attaches the handler that was current when it was bound. release stops the thread
 * and releases whichever native handler was created last.
 */
package com.jaltaro.mediation.loader;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.Frame;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.mintegral.msdk.out.NativeListener;
import com.jaltaro.mediation.helper.MIntegralHelper;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdItem;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.base.AdContext;

import funu.AppLogger;
import funu.FeaturesManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MIntegralAdLoader extends MIntegralBaseAdLoader {

    private static final String TAG = "AD.Loader.Mv";

    /**
     * Null once releaseResources has run, so doStartLoad then drops requests without reporting
     * anything.
     */
    private MIntegralLoadHandler loadHandler;
    private HandlerThread handlerThread;
    /**
     * Expiry in milliseconds for loaded native ads: 3600000 ms is one hour. The constructor
     * replaces it with the configured "mv" value, falling back to the same hour.
     */
    private long cacheDuration = 3600000L;

    /**
     * Replaced on every load. Between creation and bindListeners it must point at the new handler,
     * because the listener wrapper copies it in its constructor.
     */
    private MtgNativeHandler nativeHandler;

    public MIntegralAdLoader(AdContext config) {
        super(config);
        cacheDuration = getExpiredDuration("mv", 3600000L);
        maxQueueSize = 40;
        timeoutSeconds = 300;
        sourceId = "mv";
        initLfbCount("mv");

        // Runs last, so loadHandler already exists before any doStartLoad call. Without it, every
        // load request would be silently skipped.
        startLoadThread();
    }

    @Override
    public void release() {
        super.release();
        releaseResources();
    }

    /**
     * HandlerThread.quit ends the looper without processing queued messages, so loads still
     * waiting in the queue are dropped.
     */
    private void releaseResources() {
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
            loadHandler = null;
        }

        if (nativeHandler != null) {
            nativeHandler.release();
        }
    }

    /**
     * Must be called right after nativeHandler is assigned, since the wrapper captures the field's
     * current value. Every tracking callback is ignored, and the boolean one returns false.
     */
    private void bindListeners(AdItem adItem) {
        NativeAdListenerWrapper adListenerWrapper = new NativeAdListenerWrapper(adItem);
        nativeHandler.setAdListener(adListenerWrapper);
        nativeHandler.setTrackingListener(new NativeListener.NativeTrackingListener() {
            @Override
            public void onShowLoading(Campaign campaign) {
            }

            @Override
            public void onDismissLoading(Campaign campaign) {
            }

            @Override
            public void onDownloadStart(Campaign campaign) {
            }

            @Override
            public void onDownloadFinish(Campaign campaign) {
            }

            @Override
            public void onDownloadProgress(int process) {
            }

            @Override
            public boolean onInterceptDefaultLoadingDialog() {
                return false;
            }

            @Override
            public void onStartRedirection(Campaign campaign, String url) {
            }

            @Override
            public void onFinishRedirection(Campaign campaign, String url) {
            }

            @Override
            public void onRedirectionFailed(Campaign campaign, String url) {
            }
        });
    }

    @Override
    public int isSupport(AdItem adItem) {
        if (adItem == null || TextUtils.isEmpty(adItem.prefix) || !adItem.prefix.equals("mv")) {
            return 9003;
        } else if (FeaturesManager.isDisabled("mv")) {
            return 9001;
        } else if (isLoading(adItem)) {
            return 1001;
        }
        return super.isSupport(adItem);
    }

    private void startLoadThread() {
        // Guarded so that a thread that already exists is not replaced.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("AD.Loader.Mv");
            handlerThread.start();
            loadHandler = new MIntegralLoadHandler(handlerThread.getLooper());
        }
    }

    @Override
    protected void doStartLoad(AdItem adItem) {
        // Rechecked at start time so an item that is already loading is reported as error 1001
        // rather than queued a second time.
        if (isLoading(adItem)) {
            notifyAdError(adItem, new AdException(1001));
            return;
        }

        // Only obj is set; the handler reads nothing else from the message, and all loads run one
        // after another on the single thread.
        Message message = Message.obtain();
        message.obj = adItem;
        if (loadHandler != null) {
            loadHandler.sendMessage(message);
        }
    }

    /**
     * dispatchMessage is redirected to the hook, and dispatchDirect is the hook's way back into
     * Handler's normal dispatch, which calls handleMessage. The hook must call dispatchDirect
     * rather than dispatchMessage, or dispatch would recurse.
     */
    @SuppressWarnings("unused")
    class MIntegralLoadHandler extends Handler {
        MIntegralLoadHandler(Looper looper) {
            super(looper);
        }

        final void dispatchDirect(Message msg) {
            super.dispatchMessage(msg);
        }

        @Override
        public void dispatchMessage(Message msg) {
            MIntegralLoadHandlerHook.dispatch(this, msg);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg == null || msg.obj == null) {
                    return;
                }
                AdItem adItem = (AdItem) msg.obj;
                // Start time read back by the listener to log how long the load took.
                adItem.putExtra("st", System.currentTimeMillis());
                AppLogger.d(TAG, "doStartLoad() " + adItem.placementId);
                MIntegralHelper.initialize(adContext.getContext());
                // A placement id such as "123-456" supplies "123" as the placement and "456" as
                // the unit.
                Map<String, Object> props = MtgNativeHandler.getNativeProperties(getRealPlacementId(adItem.placementId),
                        getUnitId(adItem.placementId));
                // Asks for one ad; onAdLoaded would use only the first campaign anyway.
                props.put("ad_num", 1);
                // This overwrites the shared handler. Each listener keeps the handler that was
                // current when it was bound.
                nativeHandler = new MtgNativeHandler(props, adContext.getContext());
                bindListeners(adItem);
                nativeHandler.load();
                // Counted only after load() has returned without throwing.
                if (adItem.getBooleanExtra("lfb", false)) {
                    increaseLfbCount("mv");
                }
            } catch (Throwable e) {
                AppLogger.d(TAG, "doStartLoad() error" + e.getMessage());
                if (msg != null && msg.obj instanceof AdItem) {
                    notifyAdError((AdItem) msg.obj, new AdException(1, "unknown error"));
                }
            }
        }
    }

    private class NativeAdListenerWrapper implements NativeListener.NativeAdListener {
        public AdItem mAdInfo;
        /**
         * Null until onAdLoaded runs; onLoggingImpression reports this stored value.
         */
        private Campaign campaign;
        private final MtgNativeHandler mNativeHandler;

        public NativeAdListenerWrapper(AdItem adItem) {
            mAdInfo = adItem;
            // Pins the handler that was current at binding time, so a later load that replaces the
            // shared field does not change what this load's AdObject carries.
            mNativeHandler = nativeHandler;
        }

        @Override
        public void onAdLoaded(List<Campaign> campaigns, int template) {
            long startTime = mAdInfo.getLongExtra("st", 0L);
            // With "st" at 1000 and a current time of 1450, the logged duration is 450 ms. A
            // missing stamp reads as 0, which makes the duration the whole epoch time.
            long duration = System.currentTimeMillis() - startTime;
            AppLogger.d(TAG, "onNativeAdLoaded() " + mAdInfo.placementId + ", duration: " + duration);
            // If the list is empty or null, the load is reported as an error.
            if (campaigns == null || campaigns.isEmpty()) {
                notifyAdError(mAdInfo, new AdException(1, "unknown error"));
                return;
            }
            campaign = campaigns.get(0);
            List<AdObject> adObjects = new ArrayList<>();
            AdObject adObject = new AdObject(mAdInfo, cacheDuration, campaign, getAdKeyword(campaign));

            // Lets later users of the AdObject fetch the handler that loaded this campaign under
            // the key "nativeHandler".
            adObject.putObjectExtra("nativeHandler", mNativeHandler);
            adObjects.add(adObject);
            notifyAdLoaded(mAdInfo, adObjects);
        }

        @Override
        public void onAdLoadError(String error) {
            AdException adException;
            // A null or empty message becomes the generic code 1; anything else is mapped by the
            // helper.
            if (TextUtils.isEmpty(error)) {
                adException = new AdException(1, "unknown error");
            } else {
                adException = MIntegralHelper.parseISError(error);
            }
            long startTime = mAdInfo.getLongExtra("st", 0L);
            long duration = System.currentTimeMillis() - startTime;
            AppLogger.d(TAG, "onNativeLoadError() " + mAdInfo.placementId + " error: " + error
                    + ", duration: " + duration);
            notifyAdError(mAdInfo, adException);
        }

        @Override
        public void onLoggingImpression(int adSourceType) {
            AppLogger.d(TAG, "onLoggingImpression() " + mAdInfo.getAdId() + " show");
            notifyAdImpression(campaign);
        }

        @Override
        public void onAdClick(Campaign campaign) {
            AppLogger.d(TAG, "onAdClick");
            notifyAdClicked(campaign);
        }

        @Override
        public void onAdFramesLoaded(List<Frame> list) {
        }
    }
}
