package com.talnero.ads.adcs.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One collected event: its type (a page shown, a page left, or an event of its own), its name (the
 * page's path or the event's id), when it happened (ms) and its values.
 */
public class EventEntity {
    public enum Type {
        PageIn, PageOut, Custom
    }

    private final Type type;
    private final String name;
    private final long time;
    private final Map<String, String> params;

    public EventEntity(Type type, String name, long time, Map<String, String> params) {
        this.type = type;
        this.name = name;
        this.time = time;
        this.params = params == null ? new HashMap<String, String>() : params;
    }

    public Type getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type.name());
        json.put("name", name);
        json.put("time", time);
        json.put("params", new JSONObject(params));
        return json;
    }

    public static JSONArray toJsonArray(List<EventEntity> events) throws JSONException {
        JSONArray array = new JSONArray();
        for (EventEntity event : events) {
            array.put(event.toJson());
        }
        return array;
    }
}
