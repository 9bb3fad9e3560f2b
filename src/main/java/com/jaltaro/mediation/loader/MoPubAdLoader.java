/*
 * Loads MoPub native ads for ad items whose prefix starts with "mopub". doStartLoad posts the item
 * to a Handler that runs on this loader's own HandlerThread. handleMessage stamps a start time and
 * runs a TaskBase task that initializes the SDK through MopubHelper. On success it builds a
 * MoPubNative with the static renderer plus any Google Play or Facebook renderer found by
 * reflection, then sends the request. MoPubNativeNetworkListenerWrapper wraps a loaded ad in an
 * AdObject or passes the failure to reportLoadError, and a per-ad event listener then forwards
 * clicks and impressions. The thread lives from construction until release, after which
 * doStartLoad sends nothing.
 */
package com.jaltaro.mediation.loader;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.jaltaro.mediation.helper.MopubHelper;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdContext;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdItem;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.innerapi.InnerApi;

import funu.AppLogger;
import funu.FeaturesManager;
import funu.PackageUtils;
import funu.TaskBase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends MopubBaseAdLoader, so sdkName is "mopub" and native failures go through its static
 * reportLoadError mapping.
 */
public class MoPubAdLoader extends MopubBaseAdLoader {
    /**
     * loadHandler and handlerThread are created together in startHandlerThread and cleared
     * together in stopHandlerThread, so a null loadHandler means the loader has been released.
     */
    private MopubLoadHandler loadHandler;
    private HandlerThread handlerThread;
    /**
     * Lifetime given to every AdObject this loader creates: 45 * 300000 = 13,500,000 ms by
     * default, then replaced in the constructor by getExpiredDuration("mopub", ...), which is
     * passed this value as its second argument.
     */
    private long adTimeout = 45 * 300000L;

    private AdContext context;
    /**
     * Computed once per loader and sent with every request as the keyword "k_gp:yes" or "k_gp:no".
     */
    private boolean hasGooglePlay = false;

    public MoPubAdLoader(AdContext context) {
        super(context);
        this.context = context;
        adTimeout = getExpiredDuration("mopub", adTimeout);
        priority = 70;
        waitTime = 500;
        sourceId = "mopub";
        initLfbCount("mopub");
        // Each instance starts its own looper thread here, before any load can be posted to it.
        startHandlerThread();
        hasGooglePlay = PackageUtils.isFromGooglePlay(ContextHolder.getContext(), ContextHolder.getContext().getPackageName());
    }

    /**
     * Does nothing if the thread already exists, so a loader never holds more than one looper and
     * handler pair.
     */
    private void startHandlerThread() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("AD.Loader.MoPub");
            handlerThread.start();
            loadHandler = new MopubLoadHandler(handlerThread.getLooper());
        }
    }

    /**
     * quit stops the looper, and clearing loadHandler makes later doStartLoad calls skip sending;
     * a second call does nothing.
     */
    private void stopHandlerThread() {
        if (handlerThread != null) {
            handlerThread.quit();
            handlerThread = null;
            loadHandler = null;
        }
    }

    /**
     * A new MoPubNative is built for every request, with a listener bound to this adItem, so each
     * callback reports against the item that asked for it. Renderers are registered in the order
     * static, Google Play, Facebook; either reflective helper leaves the object unchanged if its
     * adapter classes are absent.
     */
    private MoPubNative createNativeAd2(AdItem adItem) {
        AppLogger.log("AD.Loader.MoPub", "createNativeAd() " + adItem.adId);
        MoPubNative moPubNative = new MoPubNative(context.getContext(), adItem.adId, new MoPubNativeNetworkListenerWrapper(adItem));
        final ViewBinder viewBinder = new ViewBinder.Builder(0).build();
        MoPubStaticNativeAdRenderer adRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        moPubNative.registerAdRenderer(adRenderer);
        registerGooglePlayRenderer(moPubNative);
        registerFacebookRenderer(moPubNative);
        return moPubNative;
    }

    @Override
    public int isSupport(AdItem adItem) {
        // Checks run in a fixed order and the first failure's code is returned; only an item that
        // passes all four reaches the superclass check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return 9002;
        }

        // A null item or an empty prefix returns 9003 before prefix is dereferenced.
        if (adItem == null || TextUtils.isEmpty(adItem.prefix) || !adItem.prefix.startsWith("mopub")) {
            return 9003;
        }
        if (FeaturesManager.isBlocked("mopub")) {
            return 9001;
        }
        if (hasNoFillError(adItem)) {
            return 1001;
        }

        return super.isSupport(adItem);
    }

    @Override
    public void release() {
        // Superclass cleanup runs first, then the looper thread is stopped.
        super.release();
        stopHandlerThread();
    }

    /**
     * 为Mopub注册Facebook Adapter
     */
    @SuppressWarnings("unchecked")
    private void registerFacebookRenderer(MoPubNative moPubNative) {
        // Every reflective step throws if the Facebook adapter classes or their constructors are
        // missing; any exception is caught and only logged, leaving moPubNative with the renderers
        // already registered.
        try {
            Class<?> fbViewBinderBuilderClass = Class.forName("com.mopub.nativeads.FacebookAdRenderer$FacebookViewBinder$Builder");
            Class<?> fbViewBinderClass = Class.forName("com.mopub.nativeads.FacebookAdRenderer$FacebookViewBinder");

            Constructor<?> viewBinderBuilderConstructor = fbViewBinderBuilderClass.getConstructor(int.class);
            Object viewBinderBuilder = viewBinderBuilderConstructor.newInstance(0);

            Method buildMethod = fbViewBinderBuilderClass.getDeclaredMethod("build");
            Object viewBinder = buildMethod.invoke(viewBinderBuilder);

            Class<?> fbRenderClazz = Class.forName("com.mopub.nativeads.FacebookAdRenderer");
            Constructor<?> fbRendererCons = fbRenderClazz.getConstructor(fbViewBinderClass);
            MoPubAdRenderer fbAdRenderer = (MoPubAdRenderer) fbRendererCons.newInstance(viewBinder);

            // Local extras are set only when the Facebook renderer was built, and they are set
            // before that renderer is registered.
            Map<String, Object> localExtrasMap = new HashMap<String, Object>();
            localExtrasMap.put("native_banner", true);
            moPubNative.setLocalExtras(localExtrasMap);
            moPubNative.registerAdRenderer(fbAdRenderer);
        } catch (Exception e) {
            AppLogger.debug("AD.Loader.MoPub", "no fb mediation");
        }
    }

    /**
     * 为Mopub注册Google Play Adapter
     */
    @SuppressWarnings("unchecked")
    private void registerGooglePlayRenderer(MoPubNative moPubNative) {
        // Any missing Google Play adapter class or constructor throws into the catch below, which
        // only logs, so requests still go out with the static renderer.
        try {
            Class<?> adRendererClass = Class.forName("com.mopub.nativeads.GooglePlayServicesAdRenderer");
            Class<?> viewBinderBuilderClass = Class.forName("com.mopub.nativeads.GooglePlayServicesViewBinder$Builder");
            Class<?> viewBinderClass = Class.forName("com.mopub.nativeads.GooglePlayServicesViewBinder");

            Constructor<?> viewBinderBuilderConstructor = viewBinderBuilderClass.getConstructor(int.class);
            Object viewBinderBuilder = viewBinderBuilderConstructor.newInstance(0);

            Method buildMethod = viewBinderBuilderClass.getDeclaredMethod("build");
            Object viewBinder = buildMethod.invoke(viewBinderBuilder);
            Constructor<?> viewBinderConstructor = adRendererClass.getConstructor(viewBinderClass);
            MoPubAdRenderer renderer = (MoPubAdRenderer) viewBinderConstructor.newInstance(viewBinder);
            moPubNative.registerAdRenderer(renderer);
        } catch (Exception e) {
            AppLogger.debug("AD.Loader.MoPub", "no admob mediation");
        }
    }

    @Override
    protected void doStartLoad(AdItem adItem) {
        // Items already marked with a no-fill error, which reportLoadError does for code 1001,
        // fail at once without touching the handler thread.
        if (hasNoFillError(adItem)) {
            notifyAdError(adItem, new AdException(1001));
            return;
        }

        // The AdItem rides in Message.obj; handleMessage ignores any message whose obj is null.
        Message message = Message.obtain();
        message.obj = adItem;
        // After release the message is dropped and no load or error callback fires for this item.
        if (loadHandler != null) {
            loadHandler.sendMessage(message);
        }
    }

    /**
     * Set on each loaded NativeAd; it reports events with the same BaseNativeAd object that was
     * put into the AdObject.
     */
    private class MoPubNativeAdListener implements NativeAd.MoPubNativeEventListener {
        private AdItem adItem;
        private Object nativeAd;

        public MoPubNativeAdListener(AdItem adItem, Object nativeAd) {
            this.adItem = adItem;
            this.nativeAd = nativeAd;
        }

        @Override
        public void onClick(View view) {
            notifyAdClicked(nativeAd);
            AppLogger.log("AD.Loader.MoPub", "onAdClicked() " + adItem.getAdInfo() + " clicked");
        }

        @Override
        public void onImpression(View view) {
            notifyAdImpression(nativeAd);
            AppLogger.log("AD.Loader.MoPub", "onImpression() " + adItem.getAdInfo() + " impression");
        }
    }

    /**
     * One instance per MoPubNative, holding the item so load results are tied to the request that
     * made them.
     */
    private class MoPubNativeNetworkListenerWrapper implements MoPubNative.MoPubNativeNetworkListener {
        private AdItem adItem;

        public MoPubNativeNetworkListenerWrapper(AdItem adItem) {
            this.adItem = adItem;
        }

        @Override
        public void onNativeFail(NativeErrorCode errorCode) {
            // NativeErrorCode is mapped to an AdException code by the base class, which may also
            // mark the item as no-fill.
            reportLoadError(MoPubAdLoader.this, adItem, errorCode);
        }

        @Override
        public void onNativeLoad(NativeAd nativeAd) {

            if (nativeAd == null) {
                AdException error = new AdException(1, "loaded ads are empty");
                notifyAdError(adItem, error);
            } else {
                // Measured from the "st" time stamped in handleMessage; the value is only logged.
                long duration = System.currentTimeMillis() - adItem.getLongExtra("st", 0L);
                List<AdObject> ads = new ArrayList<>();
                BaseNativeAd baseNativeAd = nativeAd.getBaseNativeAd();
                // The AdObject holds the BaseNativeAd instead of the NativeAd wrapper, with
                // adTimeout as its lifetime.
                ads.add(new AdObject(adItem, adTimeout, baseNativeAd, getAdKeyword(baseNativeAd)));
                // The event listener is attached before notifyAdLoaded, so clicks and impressions
                // after the ad is handed out are still reported.
                nativeAd.setMoPubNativeEventListener(new MoPubNativeAdListener(adItem, baseNativeAd));
                AppLogger.log("AD.Loader.MoPub", "onAdLoaded() " + adItem.adId + ", duration: " + duration);
                MoPubAdLoader.this.notifyAdLoaded(adItem, ads);
            }
        }

    }

    /**
     * Runs on the HandlerThread's looper; every message passes through MopubLoadHandlerLancet
     * before handleMessage.
     */
    class MopubLoadHandler extends Handler {
        MopubLoadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg != null && msg.obj != null) {
                final AdItem adItem = (AdItem) msg.obj;
                // "st" is stamped when the handler picks up the message, not when doStartLoad was
                // called; onNativeLoad and reportLoadError read it back.
                adItem.putExtra("st", System.currentTimeMillis());
                AppLogger.log("AD.Loader.MoPub", "doStartLoad() " + adItem.adId);
                final String adUnitId = adItem.adId;
                // The work moves from the handler thread into a TaskBase task; the callback
                // ignores its exception argument.
                TaskBase.execute(new TaskBase.Task() {
                    @Override
                    public void callback(Exception exception) {
                        // The request is sent only from onInitSucceed; if initialization fails,
                        // the item gets AdException 9011 and no request is made.
                        MopubHelper.initialize(InnerApi.getContext(), adUnitId, new MopubHelper.MopubInitializationListener() {
                            @Override
                            public void onInitSucceed() {
                                requestNativeAd(adItem);
                            }

                            @Override
                            public void onInitFailed() {
                                notifyAdError(adItem, new AdException(9011));
                            }
                        });
                    }
                });
            }
        }

        private void requestNativeAd(final AdItem adItem) {
            // Items flagged "lfb" are rejected with 9007 while isLfbLimited("mopub") is true; the
            // count is raised only after makeRequest, so rejected items are not counted.
            if (adItem.getBooleanExtra("lfb", false) && isLfbLimited("mopub")) {
                notifyAdError(adItem, new AdException(9007));
                return;
            }
            MoPubNative moPubNative = createNativeAd2(adItem);
            EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                    RequestParameters.NativeAdAsset.TEXT,
                    RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                    RequestParameters.NativeAdAsset.MAIN_IMAGE,
                    RequestParameters.NativeAdAsset.ICON_IMAGE,
                    RequestParameters.NativeAdAsset.STAR_RATING);
            // Asks for the six assets above and adds the Google Play keyword computed in the
            // constructor.
            RequestParameters mRequestParameters =
                    new RequestParameters.Builder()
                            .desiredAssets(desiredAssets)
                            .keywords("k_gp:" + (hasGooglePlay ? "yes" : "no"))
                            .build();
            moPubNative.makeRequest(mRequestParameters);
            AppLogger.log("AD.Loader.MoPub", "doStartLoad ...");
            if (adItem.getBooleanExtra("lfb", false)) {
                increaseLfbCount("mopub");
            }
        }

        /**
         * Gives the Lancet a route to Handler's own dispatchMessage; calling the overridden
         * dispatchMessage from there would loop back into the Lancet.
         */
        void superDispatchMessage(Message msg) {
            super.dispatchMessage(msg);
        }

        /**
         * Routing goes through MopubLoadHandlerLancet.dispatch, which calls superDispatchMessage,
         * so handleMessage still runs for every message.
         */
        @Override
        public void dispatchMessage(Message msg) {
            MopubLoadHandlerLancet.dispatch(this, msg);
        }
    }
}
