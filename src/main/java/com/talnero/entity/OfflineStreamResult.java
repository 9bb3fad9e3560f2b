package com.talnero.entity;

import com.talnero.core.Logger;
import com.talnero.entity.item.SZItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The offline play addresses that the server gives for a list of content ids: one stream
 * ("id", "url", "duration" and the "item") for each id it knows.
 */
public class OfflineStreamResult {
    private final List<Stream> streams = new ArrayList<>();

    public OfflineStreamResult(JSONObject json) {
        JSONArray items = json.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            try {
                streams.add(new Stream(items.getJSONObject(i)));
            } catch (JSONException e) {
                Logger.d("OfflineStreamResult", "stream is null which create by json!", e);
            }
        }
    }

    public List<Stream> getStreams() {
        return streams;
    }

    /** The offline stream of one content. */
    public static class Stream {
        public final String id;
        public final String url;
        public final long duration;
        public final SZItem item;

        Stream(JSONObject json) throws JSONException {
            this.id = json.getString("id");
            this.url = json.getString("url");
            this.duration = json.optLong("duration");
            JSONObject itemJson = json.optJSONObject("item");
            this.item = itemJson == null ? null : new SZItem(itemJson);
        }
    }
}
