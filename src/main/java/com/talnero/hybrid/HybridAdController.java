package com.talnero.hybrid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talnero.ads.AdLayerManager;
import com.talnero.ads.base.AdException;
import com.talnero.ads.base.AdListener2;
import com.talnero.ads.base.AdLoadListener;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.base.IAdWrapper;
import com.talnero.ads.layer.AdInfo;
import com.talnero.ads.reserve.db.ReserveInfo;
import com.talnero.component.download.data.DownloadPageType;
import com.talnero.core.lang.ContentType;
import com.talnero.hybrid.api.inject.IRegisterAdInterfaceService;

import funu.ActionResponder;
import funu.AdActionManager;
import funu.AdsHonorReporter;
import funu.AppNavigator;
import funu.ReserveManager;
import funu.ResultHelper;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The hybrid page's ad interface that the router registers, and the work of the ad actions: the
 * page names an ad by its "placementId" and its layer's "unitId". Whether the layer holds a fresh
 * ad, its load into the ad layer's cache and its full-screen show go to {@link AdLayerManager};
 * the shown ad's events ("impression", "click", "close") reach the page through
 * {@link AdActionManager}. Reservations of coming apps go to the ads' reservation store.
 */
public class HybridAdController implements IRegisterAdInterfaceService {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /** Opens the download center on the downloaded apps; the page's params choose nothing here. */
    void goToDownloadCenter(Context context, Map params) {
        new AppNavigator().launchDownloadActivity(context, ContentType.APP, null, DownloadPageType.DOWNLOAD_CENTER);
    }

    /** Runs a reply to the page on the main thread. */
    void resultOnUiThread(Runnable task) {
        sMainHandler.post(task);
    }

    /** Answers at once whether the unit's layer holds a fresh ad to show ("result": true/false). */
    String canShowAd(Map params, ActionResponder callback, int requestId, String callbackTag) {
        try {
            JSONObject result = ResultHelper.createResult("0");
            result.put("result", AdLayerManager.hasCachedAd(new AdInfo((String) params.get("unitId"))));
            return ResultHelper.respond(requestId, callbackTag, callback, result.toString());
        } catch (Exception e) {
            return ResultHelper.respond(requestId, callbackTag, callback, ResultHelper.createErrorResult("-5", e).toString());
        }
    }

    /**
     * Loads the unit's layer into the ad layer's cache and answers when it is there ("0"), or
     * its load's error code ("-1" with the error).
     */
    void loadFullScreenAd(Map params, ActionResponder callback, int requestId, String callbackTag) {
        final ResultTaskHost host = new ResultTaskHost(requestId, callbackTag, callback);
        final AdInfo adInfo = new AdInfo((String) params.get("unitId"));
        if (TextUtils.isEmpty(adInfo.getLayerId())) {
            resultOnUiThread(new ResultDispatchTaskAlt(host, ResultHelper.createResult("-5").toString()));
            return;
        }
        if (AdLayerManager.hasCachedAd(adInfo)) {
            resultOnUiThread(new ResultDispatchTask(host, ResultHelper.createResult("0").toString()));
            return;
        }
        if (!AdLayerManager.canPreload(adInfo)) {
            resultOnUiThread(new ResultDispatchTaskAlt(host, ResultHelper.createErrorResult("-1", new AdException(1002)).toString()));
            return;
        }
        AdLayerManager.preload(adInfo, false, new AdLoadListener() {
            @Override
            public void onAdLoaded(String adGroupId, List<AdObject> ads) {
                resultOnUiThread(new ResultDispatchTask(host, ResultHelper.createResult("0").toString()));
            }

            @Override
            public void onAdError(String adGroupId, String adPrefix, String placementId, AdException e) {
                resultOnUiThread(new ResultDispatchTaskAlt(host, ResultHelper.createErrorResult("-1", e).toString()));
            }
        });
    }

    /**
     * Shows the unit's cached full-screen ad; the page is told each of its events. With autoClose
     * the page stops listening when the ad closes, else it keeps hearing the unit's later shows.
     */
    void showFullScreenAd(Map params, ActionResponder callback, int requestId, String callbackTag, boolean autoClose) {
        final String placementId = (String) params.get("placementId");
        final String unitId = (String) params.get("unitId");
        sMainHandler.post(new AdActionHelper(this, placementId, unitId, autoClose, requestId, callbackTag, callback));
        sMainHandler.post(() -> show(placementId, unitId));
    }

    private void show(final String placementId, final String unitId) {
        AdObject ad = TextUtils.isEmpty(unitId) ? null : AdLayerManager.pollCachedAd(new AdInfo(unitId));
        if (ad == null || !(ad.getAd() instanceof IAdWrapper) || !((IAdWrapper) ad.getAd()).isValid()) {
            AdException e = new AdException(ad == null ? 9014 : 9015);
            AdActionManager.notifyError(placementId, unitId, ResultHelper.createErrorResult("-1", e).toString());
            return;
        }
        AdLayerManager.bindListener(ad, new AdListener2() {
            @Override
            public void onAdImpression(String adGroupId, AdObject shown) {
                AdActionManager.notifyAction(placementId, unitId, "impression");
            }

            @Override
            public void onAdClicked(String adGroupId, AdObject clicked) {
                AdActionManager.notifyAction(placementId, unitId, "click");
            }

            @Override
            public void onAdExtraEvent(int event, String adGroupId, AdObject adObject, Map<String, Object> extras) {
                if (event == 2) {
                    AdActionManager.notifyAction(placementId, unitId, "close");
                }
            }
        });
        ((IAdWrapper) ad.getAd()).show();
    }

    /**
     * Keeps the page's reservation of a coming app (its "business_id", "package_name",
     * "release_time", "download_url" and "portal"), waking the download at the release; true once
     * it is stored.
     */
    boolean addReservationInfo(Context context, Map params) throws JSONException {
        ReserveInfo info = new ReserveInfo(new JSONObject(params).toString(), (String) params.get("portal"), false);
        if (!AdsHonorReporter.getInstance().insertReserveInfo(info)) {
            return false;
        }
        if (info.status == ReserveInfo.AppStatus.NO_RELEASED) {
            ReserveManager.scheduleRelease(context, info);
        }
        return true;
    }

    /** The reservation of the page's "business_id": its app, status and release time; null if none. */
    JSONObject getReservationInfo(Context context, Map params) throws JSONException {
        ReserveInfo info = AdsHonorReporter.getInstance().findReserveInfo((String) params.get("business_id"));
        if (info == null) {
            return null;
        }
        JSONObject result = new JSONObject();
        result.put("business_id", info.businessId);
        result.put("package_name", info.packageName);
        result.put("status", info.status.name());
        result.put("release_time", info.releaseTime);
        result.put("booked", info.booked);
        return result;
    }
}
