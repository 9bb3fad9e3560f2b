/*
 * Static front for the ad service: most public methods forward to the AdService from getSdk(),
 * which creates a DefaultSdkImpl on first use unless setSdk has installed another one. init()
 * starts the SDK: it queues a start task, checks downloads when the Honor flag is on, sets up
 * downloads and components, subscribes one shared dispatcher to five download events on EventBus2,
 * and queues a post-init task. bookOrUpdateAd keeps reservation records through AdsHonorReporter,
 * and for each outcome it shows a toast or a notification and reports stats. The app key is kept
 * in a static field and falls back to a stored config value while that field is empty.
 */
package funu;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.talnero.ads.AdsSetup;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.AdRecord;
import com.talnero.ads.download.DownloadChecker;
import com.talnero.ads.download.DownloadInitializer;
import com.talnero.ads.inject.AdDataStore;
import com.talnero.ads.inject.AdDownloadRecord;
import com.talnero.ads.reserve.db.ReserveInfo;
import com.talnero.ads.sharemob.Ad;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.internal.NativeAdManager;
import com.talnero.ads.sharemob.internal.VideoData;
import com.talnero.ads.utils.AppUtils;
import com.talnero.ads.utils.TimeUtils;
import com.talnero.core.utils.PackageUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import video.watchit.R;

public class AdsHonorSdk {
    /**
     * Empty means unset. getAppKey then reads "app_key" from ConfigStore, and setAppKey with null
     * or "" returns to that fallback.
     */
    private static String appKey = "";

    /**
     * Volatile so that a service installed by setSdk, or created lazily by getSdk, is seen by
     * other threads.
     */
    private static volatile AdService sdkImpl;
    /**
     * Guards initNativeAdManager. Because getAndSet checks and marks in one atomic step and the
     * flag is never cleared, NativeAdManager.init runs at most once per process.
     */
    private static volatile AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * A single dispatcher instance that registerDownloadListeners subscribes to all five download
     * events.
     */
    private static ListenerChangeCallback downloadListener = new ListenerChangeDispatcher();

    public static boolean isAdAvailable(Context paramContext) {
        return getSdk().isAdEnabled(paramContext);
    }

    public static String getAppKey(String paramString) {
        // TextUtils.isEmpty treats both null and "" as unset, so either one falls through to the
        // config lookup with paramString as its default.
        if (TextUtils.isEmpty(appKey)) {
            return ConfigStore.getString(ContextHolder.getContext(), "app_key", paramString);
        }
        return appKey;
    }

    public static long getLongConfig(String paramString) {
        return getSdk().getAdTimestamp(paramString);
    }

    public static String getConfigString(String paramString) {
        return getSdk().getAdValue(paramString);
    }

    public static String getSdkVersion() {
        return getSdk().getAdId();
    }

    public static void initComponents() {
        AdDataStore.register(new ModuleInitializer2());
        AdsSetup.init();
    }

    public static void insertRecord(AdRecord record) {
        getSdk().saveAdRecord(record);
    }

    public static void recordAdAction(String paramString1, Ad paramAd, String paramString2) {
        getSdk().reportAdEvent(paramString1, paramAd, paramString2);
    }

    public static void recordAdActionWithFlag(String paramString1, Ad paramAd, String paramString2, boolean paramBoolean) {
        // ShareMobAd instances go to loadAdConfig with the flag, and paramString2 is not passed
        // there. Other ads take the plain reportAdEvent path, where the flag has no effect.
        if ((paramAd instanceof ShareMobAd))
            getSdk().loadAdConfig(paramString1, (ShareMobAd) paramAd, paramBoolean);
        else
            getSdk().reportAdEvent(paramString1, paramAd, paramString2);
    }

    public static boolean bookAd(Context paramContext, Ad paramAd, String paramString) {
        return bookOrUpdateAd(paramContext, paramAd, false, paramString);
    }

    /**
     * paramBoolean marks a mini-site request. With no existing record, a new one is inserted and
     * the insert result is returned. If the record exists and is already booked, or the request is
     * a mini-site one, the stored record is left as it is and true is returned. Otherwise the
     * record is replaced by a fresh ReserveInfo with the same recordId, and the method returns
     * true.
     */
    public static boolean bookOrUpdateAd(Context paramContext, Ad paramAd, boolean paramBoolean, String paramString) {
        ReserveInfo localReserveInfo1 = AdsHonorReporter.getInstance().findReserveInfo(paramAd.getAdshonorData().getBusinessInfo().getBusinessId());
        boolean bool1;
        if (localReserveInfo1 == null) {
            ReserveInfo localReserveInfo2 = new ReserveInfo(AdJsonUtils.toReserveJson(paramAd), paramString, paramBoolean);
            boolean bool2 = AdsHonorReporter.getInstance().insertReserveInfo(localReserveInfo2);
            // For a normal booking, the user sees an installed toast if the app is already
            // present, or a reservation notification if it is not. A mini-site insert shows
            // nothing and only records a "minisite" action.
            if (!paramBoolean) {
                if (localReserveInfo2.status == ReserveInfo.AppStatus.INSTALLED) {
                    ToastUtil.show(R.string.reserve_installed_tip, 1);
                    ReserveStats.collectAction(localReserveInfo2, "installed", "insert");
                } else {
                    ReserveNotifier.showReserveNotification(paramContext, localReserveInfo2);
                    ReserveStats.collectAction(localReserveInfo2, "book", "insert");
                }
                // The third argument is false on the insert path. The update path passes bool1
                // instead.
                ReserveStats.collectResult(localReserveInfo2, bool2, false);
                return bool2;
            }
            ReserveStats.collectAction(localReserveInfo2, "minisite", "insert");
            return bool2;
        } else {
            if ((localReserveInfo1.booked) || (paramBoolean)) {
                if (!paramBoolean) {
                    // On the keep path, INSTALLED is set only on the in-memory record. No update
                    // call is made, so the stored record keeps its old status.
                    if (PackageUtils.isAppInstalled(paramContext, localReserveInfo1.packageName)) {
                        localReserveInfo1.status = ReserveInfo.AppStatus.INSTALLED;
                        ToastUtil.show(R.string.reserve_installed_tip, 1);
                        ReserveStats.collectAction(localReserveInfo1, "installed", "keep");
                    } else {
                        // The release time is formatted with the localized pattern and then placed
                        // into the booked tip, so the user sees when the booked app becomes
                        // available.
                        String formatTime = TimeUtils.formatTime(localReserveInfo1.releaseTime, paramContext.getString(R.string.reserve_time_format));
                        ToastUtil.show(ContextHolder.getContext().getString(R.string.reserve_booked_tip, formatTime), 1);
                        ReserveStats.collectAction(localReserveInfo1, "rebook", "keep");
                    }
                } else
                    ReserveStats.collectAction(localReserveInfo1, "minisite", "keep");
                // The keep path writes nothing and reports success even though no record changed.
                return true;
            }
            // This is captured before the record is replaced, because the new ReserveInfo carries
            // its own status. It is then passed to collectResult as the third argument.
            bool1 = localReserveInfo1.status != ReserveInfo.AppStatus.MINI_SITE;
            ReserveInfo localReserveInfo3 = new ReserveInfo(AdJsonUtils.toReserveJson(paramAd), paramString, paramBoolean);
            // Copying the old recordId makes updateReserveInfo target the existing record instead
            // of adding a second one.
            localReserveInfo3.recordId = localReserveInfo1.recordId;
            AdsHonorReporter.getInstance().updateReserveInfo(localReserveInfo3);
            if (localReserveInfo3.status == ReserveInfo.AppStatus.INSTALLED) {
                ToastUtil.show(R.string.reserve_installed_tip, 1);
                ReserveStats.collectAction(localReserveInfo3, "installed", "update");
            } else {
                ReserveNotifier.showReserveNotification(paramContext, localReserveInfo3);
                ReserveStats.collectAction(localReserveInfo3, "book", "update");
            }
            ReserveStats.collectResult(localReserveInfo3, true, bool1);
        }
        return true;
    }

    /**
     * Turns a URI string into an Intent and launches it. Any exception, such as bad URI syntax or
     * no matching activity, makes the method return false instead of propagating.
     */
    public static boolean openDeepLink(String paramString) {
        try {
            Intent localIntent = Intent.parseUri(paramString, 0);
            localIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and the selector stops the URI from naming an explicit
            // target. The intent is then resolved only by its action, data and the BROWSABLE
            // category.
            localIntent.setComponent(null);
            localIntent.setSelector(null);
            // NEW_TASK is needed because the launch uses the ContextHolder context rather than an
            // Activity.
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.putExtra("need_safe", true);
            ContextHolder.getContext().startActivity(localIntent);
            return true;
        } catch (Exception localException) {
        }
        return false;
    }

    public static int getCacheSize() {
        return getSdk().getAdType();
    }

    public static boolean isPlacementReady(String paramString1, int paramInt, String paramString2) {
        return getSdk().checkAdState(paramString1, paramInt, paramString2);
    }

    public static boolean isPlacementReadyById(String paramString, int paramInt) {
        return getSdk().isAdAvailable(paramString, paramInt);
    }

    public static void handleAdAction(Context paramContext, Ad paramAd, boolean paramBoolean, String paramString) {
        getSdk().showAdWithOptions(paramContext, paramAd, paramBoolean, paramString);
    }

    public static void handleAdClick(Context paramContext, Ad paramAd) {
        getSdk().showAd(paramContext, paramAd);
    }

    public static boolean checkImpression(Ad paramAd, int paramInt1, int paramInt2) {
        return getSdk().isAdVisible(paramAd, paramInt1, paramInt2);
    }

    public static void reportPlayback(Ad paramAd) {
        // Ads other than ShareMobAd are ignored. For a ShareMobAd, the play time is saved if the
        // whole chain of ad data, video data and playback is present; otherwise 0 is saved.
        if (!(paramAd instanceof ShareMobAd))
            return;
        if ((paramAd.getAdshonorData() != null) && (paramAd.getAdshonorData().getVideoData() != null) && (paramAd.getAdshonorData().getVideoData().getPlayback() != null)) {
            VideoData.Playback playback = paramAd.getAdshonorData().getVideoData().getPlayback();
            getSdk().saveAdTimestamp(((ShareMobAd) paramAd).getPlacementId(), ((ShareMobAd) paramAd).getAdId(), playback.getPlayTime());
        } else {
            getSdk().saveAdTimestamp(((ShareMobAd) paramAd).getPlacementId(), ((ShareMobAd) paramAd).getAdId(), 0L);
        }
    }

    public static void startDownload(Context paramContext, AdDownloadRecord paramDownloadRecord) {
        // Unlike the other forwarders, this one never creates the service. Before a service
        // exists, the download request is dropped.
        if (sdkImpl != null)
            sdkImpl.startDownload(paramContext, paramDownloadRecord);
    }


    /**
     * Creates a DefaultSdkImpl on the first call when none has been set. setSdk can replace it at
     * any time, including with null, which makes the next call create a new default.
     */
    public static AdService getSdk() {
        if (sdkImpl == null) {
            sdkImpl = new DefaultSdkImpl();
        }
        return sdkImpl;
    }

    public static void setSdk(AdService adService) {
        sdkImpl = adService;
    }

    public static boolean setSdkEnabled(boolean paramBoolean) {
        return getSdk().setAdFlag(paramBoolean);
    }

    public static boolean isSpecialNativeAd(ShareMobAd paramShareMobAd) {
        if ((paramShareMobAd == null) || (paramShareMobAd.getStyle() == null)) {
            return false;
        }
        // Both checks compare styleType with "8". This one reads the style from the ShareMobAd
        // itself, while isSpecialAd reads it from the ad's extra data.
        return paramShareMobAd.getStyle().styleType.equals("8");
    }

    public static boolean isSpecialAd(Ad paramAd) {
        if ((paramAd == null) || (paramAd.getAdshonorData() == null) || (paramAd.getAdshonorData().getExtraData() == null) || (paramAd.getAdshonorData().getExtraData().getStyle() == null)) {
            return false;
        }
        return paramAd.getAdshonorData().getExtraData().getStyle().styleType.equals("8");
    }

    public static void setAppKey(String paramString) {
        appKey = paramString;
    }

    public static void initNativeAdManager() {
        // getAndSet returns the previous value. The first caller gets false and goes on; every
        // later caller gets true and returns.
        if (initialized.getAndSet(true)) {
            return;
        }
        long l = System.currentTimeMillis();
        NativeAdManager.getInstance().init(ContextHolder.getContext());
        // Logs whether the call ran on the main looper, followed by the elapsed milliseconds of
        // NativeAdManager.init.
        Log.i("LaunchMonitor", "AdsHonorSdk.initNativeAdManager cost " + (Looper.myLooper() == Looper.getMainLooper()) + " " + (System.currentTimeMillis() - l));
    }

    public static void init() {
        // The guard uses NativeAdManager's own state, not the initialized flag. A second call made
        // before NativeAdManager reports initialized runs all the steps below again.
        if (isInitialized()) {
            return;
        }
        TaskBase.execute(new SdkStartTask());
        if (AppUtils.isHonorEnabled()) {
            DownloadChecker.check();
        }
        DownloadInitializer.init();
        initComponents();
        registerDownloadListeners();
        TaskBase.executeLater(new SdkPostInitTask());
    }


    private static void registerDownloadListeners() {
        EventBus2.getInstance().addListener("ad_download_start", downloadListener);
        EventBus2.getInstance().addListener("ad_download_success", downloadListener);
        EventBus2.getInstance().addListener("ad_download_storage_error", downloadListener);
        EventBus2.getInstance().addListener("ad_download_delete", downloadListener);
        EventBus2.getInstance().addListener("ad_download_pause", downloadListener);
    }

    /** Whether the ads downloaded the app at that version (its CPI report reached the download's end). */
    public static boolean isAppDownloaded(String packageName, int versionCode) {
        com.talnero.ads.db.CPIReportInfo info = com.talnero.ads.db.AdDatabase.getInstance(ContextHolder.getContext())
                .getCpiReportInfo(packageName, "");
        // A versionCode of zero or less matches any stored version. The status test uses >= so
        // that stages ranked at or above DOWNLOAD_SUCCESS also count. For example, versionCode 0
        // with a stored status of DOWNLOAD_SUCCESS returns true, while a null record returns
        // false.
        return info != null && (info.versionCode == versionCode || versionCode <= 0)
                && info.cpiStatus >= com.talnero.ads.db.CPIReportInfo.CpiStatus.DOWNLOAD_SUCCESS.toInt();
    }

    public static boolean isInitialized() {
        return NativeAdManager.getInstance().isInitialized();
    }

}
