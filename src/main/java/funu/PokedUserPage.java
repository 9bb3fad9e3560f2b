package funu;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A page of the users who poked the current user ("users", latest first), whether more follow and
 * the id to ask the next page from. Entries that are not objects are skipped.
 */
public class PokedUserPage {
    public final List<PokedItem> items = new ArrayList<>();
    public final boolean hasNext;
    public final String lastId;

    public PokedUserPage(JSONObject json) {
        JSONArray users = json.optJSONArray("users");
        for (int i = 0; users != null && i < users.length(); i++) {
            JSONObject user = users.optJSONObject(i);
            if (user != null) {
                items.add(new PokedItem(user));
            }
        }
        this.hasNext = json.optBoolean("have_next");
        this.lastId = json.optString("last_id", null);
    }

    /** One poke: who poked, and how many times. */
    public static class PokedItem {
        public final PokedUser user;
        public final int pokeCount;

        PokedItem(JSONObject json) {
            this.user = new PokedUser(json);
            this.pokeCount = json.optInt("poke_count", 1);
        }
    }

    /** The user who poked. */
    public static class PokedUser {
        public final String userId;
        public final String name;
        public final String avatarUrl;

        PokedUser(JSONObject json) {
            this.userId = json.optString("id");
            this.name = json.optString("name");
            this.avatarUrl = json.optString("avatar");
        }
    }
}
