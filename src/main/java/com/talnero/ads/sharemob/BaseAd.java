package com.talnero.ads.sharemob;

import android.content.Context;

import com.talnero.ads.sharemob.internal.AdData;

import funu.EventReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An ad of the app's own network in its loader form: made for a placement, with the request's
 * settings (app id, ad tag, keyword, the server's time), it takes the ad data that the placement's
 * answer brings and tells its AdListener that the ad loaded, failed or was clicked.
 */
public abstract class BaseAd implements Ad {
    protected final Context context;
    private final String placementId;
    private String appId;
    private String adTag;
    private String keyword;
    /** The ad server's time of the last answer, in ms; 0 before any. */
    private long timestamp;
    /** Hears the placement answers that the ad takes. */
    interface ResponseListener {
        void onLoaded(JSONObject answer);
    }

    /** Who hears the answers the ad takes; null for no one. */
    ResponseListener listener;
    /** The last placement answer that the ad took, and its ads (the ad's own first). */
    private JSONObject response;
    private final List<AdData> ads = new ArrayList<>();
    /** When the placement's answer was made (the answer's "update_time", ms); 0 before any. */
    private long updateTime;
    /** The ad's data; null in the loader form until an ad loads. */
    AdData adData;
    private AdListener adListener;

    public BaseAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public Context getContext() {
        return context;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdData(AdData adData) {
        this.adData = adData;
    }

    @Override
    public AdData getAdshonorData() {
        return adData;
    }

    /** The ad's format by name ("flash", "native", ...); empty before the ad has data. */
    public String getAdFormatName() {
        return getAdshonorData() == null ? "" : getAdshonorData().getAdFormatName();
    }

    public int getOrder() {
        return adData == null ? 0 : adData.getOrder();
    }

    /**
     * Takes the ad and tells the listener it loaded. A cached ad that has expired by the server's
     * time (the clock's before any answer) is not taken: false, and the listener hears nothing.
     */
    public boolean load(AdData adData, boolean cached) {
        if (adData == null) {
            setError(AdError.NO_FILL);
            return false;
        }
        long now = timestamp > 0 ? timestamp : System.currentTimeMillis();
        if (cached && adData.getExpireTime() > 0 && adData.getExpireTime() < now) {
            return false;
        }
        setAdData(adData);
        if (adListener != null) {
            adListener.onAdLoaded(this);
        }
        return true;
    }

    void setResponse(JSONObject response) {
        this.response = response;
    }

    /** Keeps the answer's ads: adData (its first), then the others of the array. */
    void fillAds(AdData adData, JSONArray array) throws JSONException {
        ads.clear();
        ads.add(adData);
        for (int i = 1; i < array.length(); i++) {
            ads.add(new AdData(array.getJSONObject(i)));
        }
        handleExtraAds(adData, array);
    }

    /** What a loader of several ads does with the answer's ads after its own: nothing here. */
    public void handleExtraAds(AdData adData, JSONArray array) {
    }

    /** How many ads the loader form asks for: one. */
    protected int getAdCount() {
        return 1;
    }

    /** The placement's part that the loader form asks for: none. */
    protected String getSubPlacementId() {
        return null;
    }

    /** Keeps when the placement's answer (live or cached) was made. */
    void setUpdateTime(JSONObject answer) {
        updateTime = answer.optLong("update_time") * 1000;
    }

    /** The placement's answer could not be used: the failure is reported ("Ad_Load_Failed"). */
    void onLoadFailed(int code, String message) {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("placement_id", placementId);
        properties.put("code", String.valueOf(code));
        properties.put("msg", message);
        properties.put("update_time", String.valueOf(updateTime));
        EventReporter.reportStat(context, "Ad_Load_Failed", properties);
    }

    /** The ad failed to load or show. */
    void setError(AdError error) {
        if (adListener != null) {
            adListener.onAdError(this, error);
        }
    }

    /** The ad's view was clicked: the listener is told. */
    public void performClick() {
        if (adListener != null) {
            adListener.onAdClicked(this);
        }
    }

    /** The ad's card is gone: its listener hears no more of it. */
    public void destroy() {
        adListener = null;
    }
}
