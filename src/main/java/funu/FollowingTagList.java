/*
 * Parses one page of a followed-tags response: every entry of the tags array becomes a HashTagData
 * card, alongside the server time and whether another page follows.
 */
package funu;

import com.talnero.entity.card.SZCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowingTagList {
    private List<SZCard> cards;
    private long serverTime;
    private boolean haveNext;

    public FollowingTagList(JSONObject data) throws JSONException {
        // Without a tags array, cards stays null rather than becoming an empty list.
        JSONArray items = data.optJSONArray("tags");
        if (items != null) {
            cards = new ArrayList<>();
            boolean parseTagOnly = data.optBoolean("parse_tag_only", false);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // Writes the page-level parse_tag_only flag into each tag object, changing the
                // caller's JSON, before HashTagData reads it.
                item.put("parse_tag_only", parseTagOnly);
                HashTagData status = new HashTagData(item);
                cards.add(status);
            }
        }
        // optLong yields 0 when server_time is absent.
        serverTime = data.optLong("server_time");
        // Defaults to true, so a response without have_next is treated as having another page.
        haveNext = data.optBoolean("have_next", true);
    }

    public List<SZCard> getCards() {
        return cards;
    }

    public long getServerTime() {
        return serverTime;
    }

    public boolean isHaveNext() {
        return haveNext;
    }
}
