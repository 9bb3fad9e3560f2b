package com.talnero.ads.sharemob.internal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad's video as the ad server sends it ("video"): its address, how it plays and the tracking
 * addresses of each stage of its playback ({PLAYDURATION} stands for the played time).
 */
public class VideoInfo {
    private final JSONObject json;

    VideoInfo(JSONObject json) {
        this.json = json;
    }

    public String getVideoUrl() {
        return json.optString("url");
    }

    public boolean isAutoPlay() {
        return json.optBoolean("auto_play");
    }

    /** 1: a tap anywhere on the video is the ad's click; otherwise only its controls take taps. */
    public int getClickType() {
        return json.optInt("click_type");
    }

    public List<String> getLoadTrackers() {
        return trackers("load");
    }

    public List<String> getStartTrackers() {
        return trackers("start");
    }

    public List<String> getFirstQuartileTrackers() {
        return trackers("first_quartile");
    }

    public List<String> getMidpointTrackers() {
        return trackers("midpoint");
    }

    public List<String> getThirdQuartileTrackers() {
        return trackers("third_quartile");
    }

    public List<String> getCompleteTrackers() {
        return trackers("complete");
    }

    /** Called when a paused video plays on. */
    public List<String> getResumeTrackers() {
        return trackers("resume");
    }

    private List<String> trackers(String stage) {
        List<String> urls = new ArrayList<>();
        JSONObject all = json.optJSONObject("trackers");
        JSONArray array = all == null ? null : all.optJSONArray(stage);
        for (int i = 0; array != null && i < array.length(); i++) {
            urls.add(array.optString(i));
        }
        return urls;
    }
}
