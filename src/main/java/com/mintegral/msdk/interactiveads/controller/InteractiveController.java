/*
 * Drives one interactive ad unit: init or initWithView record the context, unit id and placement,
 * and load checks that state, asks for unit settings and hands loading to an InteractiveAdManager.
 * The manager reports back through the InteractiveStatusListener methods, which store the campaign
 * and forward results to the public InteractiveAdsListener. Validation failures inside load go
 * through a main-looper Handler, so the listener hears of them on the UI thread after load
 * returns. unitId, showRequested and valueCache are static and shared by every instance.
 * openShowPage launches InteractiveShowActivity and registers this controller as that activity's
 * static status listener, so init must come first, and load should come before it if the campaign
 * is to be passed.
 */
package com.mintegral.msdk.interactiveads.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import com.mintegral.msdk.MIntegralConstans;
import com.mintegral.msdk.base.controller.SdkController;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.storage.kv.KeyValueStore;
import com.mintegral.msdk.base.utils.LogUtil;
import com.mintegral.msdk.base.utils.StringUtil;
import com.mintegral.msdk.interactiveads.activity.InteractiveShowActivity;
import com.mintegral.msdk.interactiveads.common.InteractiveState;
import com.mintegral.msdk.interactiveads.listener.InteractiveStatusListener;
import com.mintegral.msdk.interactiveads.listener.LoadMoreListener;
import com.mintegral.msdk.interactiveads.manager.CampaignCache;
import com.mintegral.msdk.interactiveads.manager.InteractiveAdManager;
import com.mintegral.msdk.interactiveads.out.InteractiveAdsListener;
import com.mintegral.msdk.interactiveads.report.InteractiveReporter;
import com.mintegral.msdk.interactiveads.view.MTGEntrancePictureView;
import com.mintegral.msdk.setting.SettingManager;
import com.mintegral.msdk.setting.SettingRequest;
import com.mintegral.msdk.setting.UnitSetting;
import com.mintegral.msdk.videocommon.download.VideoDownloadManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import funu.EventMapper;
import funu.GameHandlerHolder;
import funu.LogRegistry;

public final class InteractiveController implements InteractiveStatusListener {
    /**
     * Set to true by each openShowPage call, even when the page is already showing; this class
     * never resets it.
     */
    public static boolean showRequested = false;
    /**
     * Static, so an init call on a second controller overwrites the unit id that the first
     * controller's load and callbacks use.
     */
    public static String unitId;
    public static String lastUnitId;
    public InteractiveAdManager adManager;
    public InteractiveAdsListener listener;
    /**
     * 0 until a callback arrives, 1 after onMaterialLoaded, -1 after notifyShowFail.
     */
    public int showResult = 0;
    String tag = "InteractiveController";
    Context context;
    private Handler handler;
    /**
     * load refuses to run until this is true; every init call resets it before validating.
     */
    private boolean initialized = false;
    private ViewGroup container;
    private String placementId;
    private String imageUrl;
    private MTGEntrancePictureView entranceView;
    private CampaignEx campaign;
    private UnitSetting unitSetting;
    /**
     * Written by putCache and by onLoadMore, which resets the current unit to 0; read by getCache.
     */
    private static Map<String, Integer> valueCache = new HashMap<>(); // 缓存

    public InteractiveController() {
        try {
            // Bound to the main looper so failures posted from any thread reach the listener on
            // the UI thread; if construction throws, handler stays null and postMessage drops
            // every failure.
            handler = new Handler(Looper.getMainLooper()) {

                @Override
                public void dispatchMessage(Message msg) {
                    // Records main-thread messages for the message monitor before dispatching
                    GameHandlerHolder agent = LogRegistry.getInstance().getHolder();
                    // The thread check stops off-main dispatches from being recorded; super must
                    // still run, or handleMessage would never be reached.
                    if (agent != null && Looper.getMainLooper().getThread() == Thread.currentThread()) {
                        agent.record(EventMapper.map(msg));
                    }
                    super.dispatchMessage(msg);
                }

                @Override
                public void handleMessage(Message msg) {
                    if (msg == null) {
                        return;
                    }
                    // Code 2 is a load failure and the only code postMessage sends; 4 is a show
                    // failure, 6 a click, 7 a close, and any other code is ignored.
                    switch (msg.what) {
                        case 1:
                            break;
                        case 2:
                            if (listener != null) {
                                Object obj = msg.obj;
                                String errorMsg = "";
                                // A null or non-String payload leaves the text empty, so the
                                // fallback is used: postMessage(null) makes the listener receive
                                // "can't show because unknow error".
                                if (obj != null && obj instanceof String) {
                                    errorMsg = (String) obj;
                                }
                                if (TextUtils.isEmpty(errorMsg)) {
                                    errorMsg = "can't show because unknow error";
                                }
                                // Load failures are reported with a null campaign before the
                                // listener hears of them; the show-failure branch reports nothing.
                                InteractiveReporter.reportLoadFail(context, errorMsg, unitId, null);
                                listener.onInteractiveLoadFail(errorMsg);
                                LogUtil.error(tag, "handler 数据load失败:" + errorMsg);
                            }
                            break;
                        case 4:
                            if (listener != null) {
                                Object obj = msg.obj;
                                String errorMsg = "";
                                if (obj != null && obj instanceof String) {
                                    errorMsg = (String) obj;
                                }
                                if (TextUtils.isEmpty(errorMsg)) {
                                    errorMsg = "can't show because unknow error";
                                }
                                listener.onInteractiveShowFail(errorMsg);
                                LogUtil.error(tag, "handler 数据show失败:" + errorMsg);
                            }
                            break;
                        case 6:
                            if (listener != null) {
                                listener.onInteractiveAdClick();
                            }
                            break;
                        case 7:
                            if (listener != null) {
                                listener.onInteractiveClosed();
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every message sent here uses code 2, so it always ends in onInteractiveLoadFail, delivered
     * asynchronously.
     */
    private void postMessage(String tips) {
        try {
            if (handler != null) {
                Message msg = Message.obtain();
                msg.obj = tips;
                msg.what = 2;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openShowPage() {
        showRequested = true;
        // When a page is already showing, the user only sees a toast and no activity is started.
        if (!InteractiveState.showing) {
            // The two branches differ only in the "campaign" extra; before any campaign arrives,
            // the activity gets just the unit id and placement.
            if (campaign != null) {

                Intent intent = new Intent(context, InteractiveShowActivity.class);
                // Needed because the stored context may not be an Activity, and starting an
                // activity from such a context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("campaign", campaign);
                intent.putExtra("unitId", unitId);
                intent.putExtra(MIntegralConstans.PLACEMENT_ID, placementId);

                // The static listener is set before starting, so the activity reports to whichever
                // controller opened it last.
                InteractiveShowActivity.interactiveStatusListener = this;
                context.startActivity(intent);
            } else {

                Intent intent = new Intent(context, InteractiveShowActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("unitId", unitId);
                intent.putExtra(MIntegralConstans.PLACEMENT_ID, placementId);

                InteractiveShowActivity.interactiveStatusListener = this;
                context.startActivity(intent);
            }
        } else {
            Toast.makeText(context, "current page is showing", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the request id of the current campaign, or an empty string.
     */
    public final String getRequestId() {
        if (campaign != null && campaign.getRequestId() != null) {
            return campaign.getRequestId();
        }
        return "";
    }

    /**
     * Notifies the listener that the interface was closed
     */
    @Override
    public final void notifyClosed() {
        if (listener != null) {
            listener.onInteractiveClosed();
        }
    }

    /**
     * Notifies the listener of an ad click
     */
    @Override
    public final void notifyAdClick() {
        if (listener != null) {
            listener.onInteractiveAdClick();
        }
    }

    /**
     * Empty keys are ignored and any exception is only printed.
     */
    public static void putCache(String key, int value) {
        try {
            if (valueCache != null && StringUtil.isNotEmpty(key)) {
                valueCache.put(key, Integer.valueOf(value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Set the entrance picture url.
     */
    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Refreshes the entrance picture view.
     */
    public final void refreshEntranceView() {
        // The context, container and image url must all be set; otherwise it logs and returns
        // without touching the container.
        if (context == null) {
            LogUtil.error(tag, "refreshEntranceView error mContext == null");
            return;
        } else if (container == null) {
            LogUtil.error(tag, "refreshEntranceView error container == null");
            return;
        } else if (imageUrl == null) {
            LogUtil.error(tag, "refreshEntranceView error imageUrl == null");
            return;
        }
        // The view is created once and reused; creating it also registers this controller as the
        // activity's static listener.
        if (entranceView == null && context != null) {
            entranceView = new MTGEntrancePictureView(context, null);
            InteractiveShowActivity.interactiveStatusListener = this;
        }
        // campaign may still be null here when called from initWithView before any load.
        entranceView.setUnitId(unitId);
        entranceView.refreshUI(context, imageUrl, campaign);
        // Clearing first leaves the entrance view as the container's only child and avoids adding
        // it twice on repeated refreshes.
        container.removeAllViews();
        container.addView(entranceView);
    }

    /**
     * Notification data fails to load.
     */
    @Override
    public final void notifyLoadFail(String tip) {
        if (listener != null) {
            listener.onInteractiveLoadFail(tip);
        }
    }

    /**
     * Returns 0 for an empty key, a missing key, a null value or an exception, so callers cannot
     * tell these apart from a stored 0.
     */
    public static int getCache(String key) {
        try {
            if (StringUtil.isNotEmpty(key) && valueCache != null && valueCache.containsKey(key)) {
                Integer cache = valueCache.get(key);
                return cache != null ? cache.intValue() : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Show success
     */
    @Override
    public final void notifyShowSuccess() {
        if (listener != null) {
            listener.onInteractiveShowSuccess();
        }
    }

    /**
     * initialization
     */
    public final boolean init(Context context, Map<String, Object> params) {
        try {
            // Reset first, so a failed validation or an exception leaves the controller
            // uninitialised even after an earlier successful init.
            initialized = false;

            if (params == null) {
                LogUtil.warn(tag, "init error params==null");
                return initialized;
            }
            if (context == null) {
                LogUtil.warn(tag, "init context ==null");
                return initialized;
            }
            // unit_id must be a String; an empty string passes here, but load later rejects it.
            if (params.containsKey("unit_id") && (params.get("unit_id") instanceof String)) {
                unitId = (String) params.get("unit_id");
            } else {
                LogUtil.warn(tag, "init error,make sure you have unitid");
                return initialized;
            }
            if (!TextUtils.isEmpty(unitId)) {
                // Stored so that load's settings request can read the unit id from the key-value
                // store instead of the field.
                KeyValueStore.getInstance().put("interactive_unitid", unitId);
            }
            if (params.containsKey(MIntegralConstans.PLACEMENT_ID) && params.get(MIntegralConstans.PLACEMENT_ID) != null) {
                // If absent, the placement from an earlier call is kept; a non-String value throws
                // ClassCastException, which the catch below turns into a failed init.
                placementId = (String) params.get(MIntegralConstans.PLACEMENT_ID);
            }

            this.context = context;
            initialized = true;
            // Runs only after every check has passed.
            VideoDownloadManager.getInstance().prepare();

            InteractiveReporter.reportInit(context, unitId);
        } catch (Exception e) {
            e.printStackTrace();
            initialized = false;
        }
        return initialized;
    }

    /**
     * openInteractive Fail
     */
    @Override
    public final void notifyShowFail(String tip) {
        // Marks the show as failed before the listener is told.
        showResult = -1;
        if (listener != null) {
            listener.onInteractiveShowFail(tip);
        }
    }

    public final boolean initWithView(Context context, Map<String, Object> params,
                                      ViewGroup container, String imageUrl) {
        // If the container or url is missing, only the init result is returned and the stored
        // container and url stay as they were.
        initialized = init(context, params);
        if (container == null || imageUrl == null) {
            return initialized;
        }
        // Runs even when init failed; refreshEntranceView then logs and returns if the context was
        // never set.
        try {
            this.container = container;
            this.imageUrl = imageUrl;
            refreshEntranceView();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building the view marks initialisation failed even though init
            // itself succeeded.
            initialized = false;
        }
        return initialized;
    }

    /**
     * Set container
     */
    public final void setContainer(ViewGroup container) {
        this.container = container;
    }

    /**
     * load
     */
    public final void load() {
        try {
            // Checked in order: load before init posts "context is null", and an init that failed
            // after setting the context posts "init error".
            if (context == null) {
                String msg = "context is null";
                postMessage(msg);
                LogUtil.error(tag, "load " + msg);
                return;
            } else if (TextUtils.isEmpty(unitId)) {
                String msg = "unitid is null";
                postMessage(msg);
                LogUtil.error(tag, "load " + msg);
                return;
            } else if (!initialized) {
                String msg = "init error";
                postMessage(msg);
                LogUtil.error(tag, "load " + msg);
                return;
            }
            try {
                // Failures of the settings request are only printed, and loading continues with
                // whatever settings SettingManager already holds.
                new SettingRequest().request(context, SdkController.getInstance().getAppId(), SdkController.getInstance().getAppKey(), KeyValueStore.getInstance().get("interactive_unitid"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                unitSetting = SettingManager.getInstance().getUnitSetting(SdkController.getInstance().getAppId(), unitId);

                if (unitSetting == null) {
                    // Without stored settings for this app and unit, a default is used so later
                    // code has a non-null value.
                    unitSetting = UnitSetting.getDefault(unitId);
                    LogUtil.error(tag, "获取默认的unitsetting");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The manager is reused only while the unit id matches; a changed placement alone
                // does not rebuild it.
                if (adManager == null || !unitId.equals(adManager.getUnitId())) {
                    adManager = new InteractiveAdManager(context, unitId, placementId);
                }
                // Set on every load so the manager's callbacks return to this controller.
                adManager.setStatusListener(this);
                // Exceptions from creating or loading the manager are only printed; the listener
                // is not told.
                adManager.load();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any other exception inside load reaches the listener as the generic load-failure
            // text.
            String msg = "can't show because unknow error";
            postMessage(msg);
        }
    }

    /**
     * Have the data callback
     */
    @Override
    public final void onCampaignsLoaded(List<CampaignEx> ads) {

        // Only the first campaign is used.
        if (ads != null && ads.size() > 0) {
            CampaignEx template = ads.get(0);
            this.campaign = template;
            // The campaign is stored before this check, so one with an empty url still reaches
            // openShowPage, yet the listener is told the load failed.
            if (TextUtils.isEmpty(template.getKeyIaUrl())) {
                if (listener != null) {
                    String msg = "data is null";
                    listener.onInteractiveLoadFail(msg);
                    // The failure is reported only when a listener is set.
                    InteractiveReporter.reportLoadFail(context, msg, unitId, template);
                }
            } else {
                // The entrance view is updated only when a container exists; if it was set through
                // setContainer without a refresh, the view is null and only an error is logged.
                if (container != null) {
                    String icon = template.getKeyIaIcon();

                    if (context == null) {
                        LogUtil.error(tag, "refreshEntranceView error mContext == null");

                    } else if (icon == null) {
                        LogUtil.error(tag, "refreshEntranceView error imageUrl == null");

                    } else {
                        // Saved so that a later refreshEntranceView shows this campaign's icon.
                        this.imageUrl = icon;
                        if (entranceView != null) {
                            entranceView.setUnitId(unitId);
                            entranceView.refreshUI(context, icon, template);
                        } else {
                            LogUtil.error(tag, "refreshEntranceView failed entrancePictureView == null");
                        }
                    }
                    // Sent whenever a container exists, even if the view could not be updated.
                    InteractiveReporter.reportEvent(context, template, 1, 4, unitId);
                }

                if (listener != null) {
                    // Success forwards the campaign's getKeyIaRst value.
                    listener.onInteractivelLoadSuccess(template.getKeyIaRst());
                }
            }

        } else {
            // A null or empty list is reported only when a listener is set.
            if (listener != null) {
                String msg = "data is null";
                listener.onInteractiveLoadFail(msg);
                InteractiveReporter.reportLoadFail(context, msg, unitId, null);
            }
        }
    }

    /**
     * Have the campaign callback
     */
    @Override
    public final void onMaterialLoaded(CampaignEx campaign) {
        // Replaces whatever campaign onCampaignsLoaded stored.
        this.campaign = campaign;
        showResult = 1;

        if (listener != null) {
            listener.onInterActiveMaterialLoadSuccess();
        }
    }

    /**
     * Update data callback
     */
    @Override
    public final void onLoadMore(int unit, JSONArray data, LoadMoreListener loadMoreListener) {
        // The new data and the load-more flag are placed in the shared CampaignCache before the
        // request is made.
        CampaignCache.getInstance(this.context).campaignData = data;
        CampaignCache.getInstance(this.context).setLoadMore(true);
        // This writes directly rather than through putCache, so the empty-key check is skipped; a
        // null unitId becomes a null key.
        valueCache.put(unitId, 0);
        // Unlike load, an existing manager is reused whatever its unit id.
        if (adManager == null) {
            adManager = new InteractiveAdManager(this.context, unitId, placementId);
        }
        adManager.setStatusListener(this);
        // loadMoreListener is handed to the manager with the "loadmore" request.
        adManager.request("loadmore", loadMoreListener);
    }

    /**
     * Logs the campaign tag
     */
    @Override
    public final void logTag(int campaignTag) {
        // Only writes a debug log; no state changes.
        LogUtil.debug("InteractiveController", "InteractiveController ZIP campaignTag.equals" + campaignTag);
    }

    /**
     * The video is displayed
     *
     * @param isComplete whether playback completed
     */
    @Override
    public final void notifyPlayingComplete(boolean isComplete) {
        // Forwards whether playback completed to the listener.
        if (listener != null) {
            listener.onInteractivePlayingComplete(isComplete);
        }
    }
}
