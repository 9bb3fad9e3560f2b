package video.watchit.stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import video.watchit.stubserver.StubMethods.Call;
import video.watchit.stubserver.StubMethods.Handler;
import video.watchit.stubserver.StubMethods.StubError;

/**
 * Stands in for the app server's message center: the signed-in user's messages (other users'
 * likes of their videos, posts and comments, comments on their videos and posts, replies to
 * their comments, pokes), newest first a page at a time, and their deletion.
 */
final class MessageMethods {
    static void register(Map<String, Handler> map) {
        map.put("message_list", c -> StubMethods.page(c, messages(c), c.str("last_id"), "messages", m -> m));
        map.put("message_delete_check", c -> new JSONObject().put("result", ownIds(c).containsAll(requested(c))));
        map.put("message_delete", c -> {
            List<String> ids = requested(c);
            boolean own = ownIds(c).containsAll(ids);
            if (own) {
                StubStore.set(c.store.deletedMessages, c.login().getString("id")).addAll(ids);
            }
            return new JSONObject().put("result", own);
        });
    }

    private static List<String> requested(Call c) throws StubError {
        List<String> ids = new ArrayList<>();
        for (String id : c.need("ids").split(",")) {
            ids.add(id.trim());
        }
        return ids;
    }

    private static List<String> ownIds(Call c) throws StubError, JSONException {
        List<String> ids = new ArrayList<>();
        for (JSONObject message : messages(c)) {
            ids.add(message.getString("id"));
        }
        return ids;
    }

    /** The viewer's messages that they haven't deleted, newest first (likes carry no time: last). */
    private static List<JSONObject> messages(Call c) throws StubError, JSONException {
        StubStore store = c.store;
        String me = c.login().getString("id");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject comment : store.comments.values()) {
            String author = comment.optString("author_id");
            JSONObject parent = store.comments.get(comment.optString("parent_id"));
            JSONObject item = item(store, comment.optString("item_id"));
            boolean reply = parent != null && me.equals(parent.optString("author_id"));
            if (me.equals(author) || !(reply || parent == null && item != null && me.equals(item.optString("author_id")))) {
                continue;
            }
            JSONObject info = new JSONObject().put("comment", comment.optString("content"))
                    .put("comment_id", comment.getString("id")).put("item_id", comment.optString("item_id"))
                    .put("cover_img", cover(store, item)).put("comment_type", reply ? 2 : 1);
            if (parent != null) {
                info.put("parent_comment_id", parent.getString("id")).put("reply_to_id", parent.getString("id"));
            }
            list.add(message(store, "mc_" + comment.getString("id"), 2, author, comment.optLong("timestamp"))
                    .put("comment_info", info));
        }
        for (int i = 0; i < store.pokes.size(); i++) {
            JSONObject poke = store.pokes.get(i);
            if (me.equals(poke.optString("to"))) {
                list.add(message(store, "mp_" + i, 4, poke.optString("from"), poke.optLong("time"))
                        .put("poked_info", new JSONObject().put("user_id", poke.optString("from")).put("poked_count", 1)));
            }
        }
        list.sort(Comparator.comparingLong((JSONObject m) -> m.optLong("create_timestamp")).reversed());
        for (Map.Entry<String, Set<String>> entry : store.likes.entrySet()) {
            for (String id : entry.getValue()) {
                JSONObject comment = store.comments.get(id);
                JSONObject liked = comment != null ? comment : item(store, id);
                if (entry.getKey().equals(me) || liked == null || !me.equals(liked.optString("author_id"))) {
                    continue;
                }
                String itemId = comment != null ? comment.optString("item_id") : id;
                JSONObject like = message(store, "ml_" + entry.getKey() + "_" + id, 1, entry.getKey(), 0);
                JSONObject info = new JSONObject().put("item_id", itemId).put("cover_img", cover(store, item(store, itemId)))
                        .put("resource_type", comment != null ? "Comment" : "Video")
                        .put("like_user_info", new JSONObject().put("like_count", store.likeCount(liked))
                                .put("like_users", new JSONArray().put(like.getJSONObject("producer_user"))));
                if (comment != null) {
                    info.put("comment_id", id).put("parent_comment_id", comment.optString("parent_id"));
                }
                list.add(like.put("like_info", info));
            }
        }
        list.removeIf(m -> StubStore.set(store.deletedMessages, me).contains(m.optString("id")));
        return list;
    }

    private static JSONObject item(StubStore store, String id) {
        return store.videos.containsKey(id) ? store.videos.get(id) : store.posts.get(id);
    }

    private static String cover(StubStore store, JSONObject item) {
        return item == null || !item.has("cover") ? "" : store.fileUrl(item.optString("cover"));
    }

    private static JSONObject message(StubStore store, String id, int type, String producerId, long time) throws JSONException {
        JSONObject producer = new JSONObject().put("user_id", producerId);
        JSONObject user = store.users.get(producerId);
        if (user != null) {
            producer.put("nick_name", user.optString("name")).put("avatar", store.fileUrl(user.optString("avatar", "avatar.png")));
        }
        return new JSONObject().put("id", id).put("type", type).put("create_timestamp", time)
                .put("producer_user", producer).put("is_read", false);
    }
}
