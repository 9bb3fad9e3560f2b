/*
 * Starts the MoPub SDK once, holds callers' listeners until the outcome is known, and keeps
 * MoPub's GDPR consent in line with AdEnableManager. Every initialize overload funnels into the
 * three-argument synchronized initialize, which queues the listener, reports success at once if
 * the SDK is already up, and returns quietly if a start is already under way. Otherwise it needs
 * an Activity, builds an SdkConfiguration, and runs the SDK start directly on the main thread or
 * hands it to TaskBase. The SDK completion callback sets sdkInitialized, applies consent and
 * drains the queue; the banner helpers map space ids to pixel sizes.
 */
package com.jaltaro.mediation.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.privacy.PersonalInfoManager;
import com.talnero.ads.AdEnableManager;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.innerapi.ActivityTracker;

import funu.AppLogger;
import funu.BannerSizes;
import funu.TaskBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MopubHelper {
    private static volatile MopubHelper instance;
    private static Context appContext;
    /**
     * Ad unit id passed by the overloads that take no id.
     */
    private static String defaultAdUnitId = "YOUR_MOPUB_AD_UNIT_ID";
    /**
     * Set only by the SDK completion callback and never cleared.
     */
    private static boolean sdkInitialized = false;
    /**
     * Set before the SDK start is launched and cleared only when that launch throws, so a start
     * that never finishes leaves later calls queued without a result.
     */
    private static boolean sdkInitStarting = false;
    /**
     * Guarded by its own monitor; dispatchInitResult empties it, so each queued listener hears at
     * most one result.
     */
    private static final List<MopubInitializationListener> initListeners = new ArrayList();

    public interface MopubInitializationListener {
        void onInitFailed();

        void onInitSucceed();
    }

    private MopubHelper() {
    }

    public static void initialize(Activity activity) {
        initialize(activity, (MopubInitializationListener) null);
    }

    public static void initialize(Application application) {
        initialize((Context) application, (MopubInitializationListener) null);
    }

    public static void initialize(Context context, MopubInitializationListener listener) {
        initialize(context, defaultAdUnitId, listener);
    }

    public static void setTestingMode(Context context) {
        AppLogger.verbose("AD.MopubHelper", "setTestingMode");
    }

    /**
     * Exact match only; any other id, including null, gives -1 to signal an unknown size.
     */
    public static int getBannerWidth(String spaceid) {
        if (TextUtils.equals(spaceid, BannerSizes.SIZE_320X50)) {
            return 320;
        }
        if (TextUtils.equals(spaceid, BannerSizes.SIZE_300X250)) {
            return 300;
        }
        return -1;
    }

    /**
     * Unlike getBannerWidth, an unknown id falls back to 50, so it never signals an unknown size.
     */
    public static int getBannerHeight(String spaceid) {
        if (TextUtils.equals(spaceid, BannerSizes.SIZE_300X250)) {
            return 250;
        }
        return 50;
    }

    /**
     * Substring match with SIZE_320X50 tested first, so an id containing both constants gives
     * SIZE_320X50; a null spaceid throws NullPointerException.
     */
    public static String getPrefix(String spaceid) {
        if (spaceid.contains(BannerSizes.SIZE_320X50)) {
            return BannerSizes.SIZE_320X50;
        }
        if (spaceid.contains(BannerSizes.SIZE_300X250)) {
            return BannerSizes.SIZE_300X250;
        }
        return BannerSizes.SIZE_320X50;
    }

    /**
     * Catching Throwable means linkage errors also count as an absent class.
     */
    private static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (Throwable e) {
            AppLogger.debug("AD.MopubHelper", "#hasClazz hasNo = " + name);
            return false;
        }
    }

    public static MopubHelper getInstance() {
        if (instance == null) {
            synchronized (MopubHelper.class) {
                if (instance == null) {
                    instance = new MopubHelper();
                }
            }
        }
        return instance;
    }

    /**
     * When the SDK is not yet initialized, gdprGranted is ignored; consent is applied from
     * AdEnableManager once initialization finishes. Any exception is swallowed.
     */
    public void notifyMopubSDK(final boolean gdprGranted) {
        try {
            if (!MoPub.isSdkInitialized()) {
                initialize(ContextHolder.getContext(), null);
            } else {
                applyGdprConsent(gdprGranted);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * A null manager leaves consent unchanged.
     */
    private static void applyGdprConsent(boolean accepted) {
        PersonalInfoManager pim = MoPub.getPersonalInformationManager();
        if (pim == null) {
            return;
        }
        if (accepted) {
            pim.grantConsent();
        } else {
            pim.revokeConsent();
        }
    }

    /**
     * Copies and clears under the lock, then calls listeners outside it, so a listener that queues
     * itself again goes into the next round.
     */
    private static void dispatchInitResult(boolean success) {
        List<MopubInitializationListener> listeners;
        synchronized (initListeners) {
            listeners = new ArrayList<>(initListeners);
            initListeners.clear();
        }
        for (MopubInitializationListener listener : listeners) {
            if (success) {
                listener.onInitSucceed();
            } else {
                listener.onInitFailed();
            }
        }
    }
    /**
     * Synchronized on MopubHelper.class, the same monitor used by getInstance and by the failure
     * reset in the UiTask.
     */
    public static synchronized void initialize(final Context activityContext, String apiId, final MopubInitializationListener listener) {
        AppLogger.debug("AD.MopubHelper", "#initialize isActContext = " + (activityContext instanceof Activity));
        try {
            if (listener != null) {
                synchronized (initListeners) {
                    initListeners.add(listener);
                }
            }
            // MoPub.isSdkInitialized is also checked because the SDK may have been started outside
            // this class; the listener just added is notified here.
            if (sdkInitialized || MoPub.isSdkInitialized()) {
                dispatchInitResult(true);
                return;
            }
            // A start is in flight, so the queued listener waits for that start's callback.
            if (sdkInitStarting) {
                return;
            }
            // A non-Activity context such as an Application is replaced by the current tracked
            // Activity; with none available, initialization fails at once.
            final Context initContext = activityContext instanceof Activity ? activityContext : ActivityTracker.getCurrentActivity();
            if (!(initContext instanceof Activity)) {
                dispatchInitResult(false);
                return;
            }
            // Set before the runnable is built so that concurrent calls stop at the in-flight
            // check.
            sdkInitStarting = true;
            // Empty map shared by both adapter configurations.
            HashMap<String, String> cfgs = new HashMap();
            final SdkConfiguration.Builder builder = new SdkConfiguration.Builder(apiId).withLogLevel(AppLogger.isDebugging() ? MoPubLog.LogLevel.DEBUG : MoPubLog.LogLevel.NONE).withLegitimateInterestAllowed(true);
            // An adapter is registered only when both the MoPub adapter class and the network's
            // own SDK class are present.
            if (hasClass("com.mopub.mobileads.FacebookAdapterConfiguration") && hasClass("com.facebook.ads.AudienceNetworkAds")) {
                builder.withMediatedNetworkConfiguration("com.mopub.mobileads.FacebookAdapterConfiguration", cfgs);
            }
            if (hasClass("com.mopub.mobileads.GooglePlayServicesAdapterConfiguration") && hasClass("com.google.android.gms.ads.MobileAds")) {
                builder.withMediatedNetworkConfiguration("com.mopub.mobileads.GooglePlayServicesAdapterConfiguration", cfgs);
            }
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // A new GDPR listener is added each time this runnable runs.
                    AdEnableManager.getInstance().addListener(new AdEnableManager.Listener() {
                        public void onGDPRStatusChange(boolean status) {
                            MopubHelper.applyGdprConsent(status);
                        }
                    });
                    MoPub.initializeSdk(initContext, builder.build(), new SdkInitializationListener() {
                        @Override
                        public void onInitializationFinished() {
                            MopubHelper.sdkInitialized = true;
                            MopubHelper.applyGdprConsent(AdEnableManager.getInstance().isEnabled());
                            dispatchInitResult(true);
                            AppLogger.info("AD.MopubHelper", "#initialize Finished");
                        }
                    });
                }
            };
            // On the main thread the SDK start runs synchronously while this lock is held.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                runnable.run();
            } else {
                // Not on the main thread: hand the work to the task helper
                final Runnable finalRunnable = runnable;
                TaskBase.execute(new TaskBase.UiTask() {
                    @Override
                    public void callback(Exception e) {
                        try {
                            finalRunnable.run();
                        } catch (Throwable t) {
                            AppLogger.error("AD.MopubHelper", "#initialize throwable = " + t);
                            // The lock is needed because this callback runs outside the
                            // synchronized initialize.
                            synchronized (MopubHelper.class) {
                                sdkInitStarting = false;
                            }
                            dispatchInitResult(false);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            AppLogger.error("AD.MopubHelper", "#initialize throwable = " + e);
            // Already inside the synchronized method, so no extra lock is needed here.
            sdkInitStarting = false;
            dispatchInitResult(false);
        }
    }

    public Context getApplicationContext() {
        return appContext;
    }
}
