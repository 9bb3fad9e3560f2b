package com.talnero.metis.upload.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/** One tracked event as it is cached and uploaded: its category, type, time and values. */
public class Event {
    private static final Gson GSON = new Gson();

    @SerializedName("category")
    public String category;

    @SerializedName("type")
    public String type;

    @SerializedName("time")
    public long time;

    @SerializedName("params")
    public Map<String, Object> params;

    public Event(String category, String type, long time, Map<String, Object> params) {
        this.category = category;
        this.type = type;
        this.time = time;
        this.params = params;
    }

    public static String toJson(Context context, Event event) {
        return event == null ? null : GSON.toJson(event);
    }
}
