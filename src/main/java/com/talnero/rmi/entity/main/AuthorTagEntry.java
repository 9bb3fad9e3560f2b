package com.talnero.rmi.entity.main;

import com.talnero.core.Logger;
import com.talnero.core.utils.JsonListUtils;
import com.talnero.entity.item.Tag;
import com.talnero.entity.item.info.SZSubscriptionAccount;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The message notice: the followed authors and hashtags that have new items since the last read,
 * and the server's time of the notice. Entries that fail to parse are skipped.
 */
public class AuthorTagEntry {
    private final List<SZSubscriptionAccount> authors = new ArrayList<>();
    private final List<Tag> tags = new ArrayList<>();
    private final long serverTime;

    public AuthorTagEntry(JSONObject json) {
        JSONArray authorArray = json.optJSONArray("authors");
        for (int i = 0; authorArray != null && i < authorArray.length(); i++) {
            try {
                authors.add(new SZSubscriptionAccount(authorArray.getJSONObject(i)));
            } catch (JSONException e) {
                Logger.d("AuthorTagEntry", "author is null which create by json!", e);
            }
        }
        JSONArray tagArray = json.optJSONArray("tags");
        for (int i = 0; tagArray != null && i < tagArray.length(); i++) {
            JSONObject tag = tagArray.optJSONObject(i);
            if (tag != null) {
                tags.add(JsonListUtils.parseObject(tag, Tag.class));
            }
        }
        this.serverTime = json.optLong("server_time");
    }

    public List<SZSubscriptionAccount> getAuthors() {
        return authors;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public long getServerTime() {
        return serverTime;
    }
}
