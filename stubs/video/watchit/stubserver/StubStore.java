package video.watchit.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the app server's database: the stand-in server's in-memory store, seeded at start
 * from seed.json beside this class (users, hashtags, videos, posts, comments, follows, likes,
 * channels, trending words, notices, cloud config and commands). Records are the seed's JSON
 * objects; the render methods turn them into the entity JSON that the app's parsers read, with file
 * names made into addresses on this server.
 */
final class StubStore {
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    final Map<String, JSONObject> tags = new LinkedHashMap<>();
    final Map<String, JSONObject> videos = new LinkedHashMap<>();
    final Map<String, JSONObject> posts = new LinkedHashMap<>();
    final Map<String, JSONObject> comments = new LinkedHashMap<>();
    /** user id to the ids of the authors, tags and items that the user follows or likes, newest last. */
    final Map<String, Set<String>> following = new HashMap<>();
    final Map<String, Set<String>> tagFollowing = new HashMap<>();
    final Map<String, Set<String>> likes = new HashMap<>();
    final Map<String, Set<String>> uninterested = new HashMap<>();
    final Map<String, Set<String>> deletedMessages = new HashMap<>();
    /** pokes in the order sent: {from, to, time} */
    final List<JSONObject> pokes = new ArrayList<>();
    /** everything that the app reports: feedback, events, notify status, stats, uploads. */
    final List<JSONObject> reports = new ArrayList<>();
    final JSONObject seed;

    private final Map<String, String> tokens = new HashMap<>();
    /** System properties under this prefix hold the codes sent, readable from any class loader. */
    private static final String SENT_CODE = "video.watchit.stubserver.code.";
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private BiConsumer<String, String> codeListener;
    private String baseUrl = "";
    private int nextId = 1;

    StubStore() {
        try (InputStream in = StubStore.class.getResourceAsStream("seed.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            seed = new JSONObject(out.toString(StandardCharsets.UTF_8.name()));
            putAll(users, seed.getJSONArray("users"));
            putAll(tags, seed.getJSONArray("tags"));
            putAll(videos, seed.getJSONArray("videos"));
            putAll(posts, seed.getJSONArray("posts"));
            putAll(comments, seed.getJSONArray("comments"));
            putSets(following, seed.getJSONObject("following"));
            putSets(tagFollowing, seed.getJSONObject("tag_following"));
            putSets(likes, seed.getJSONObject("likes"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("stub seed", e);
        }
    }

    /** The follows, likes and privacy settings back as the seed has them (for tests, which begin from the seed's). */
    void reseedRelations() throws JSONException {
        for (JSONObject user : users.values()) {
            user.remove("privacy_settings");
        }
        following.clear();
        tagFollowing.clear();
        likes.clear();
        putSets(following, seed.getJSONObject("following"));
        putSets(tagFollowing, seed.getJSONObject("tag_following"));
        putSets(likes, seed.getJSONObject("likes"));
    }

    private static void putAll(Map<String, JSONObject> map, JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONObject record = array.getJSONObject(i);
            map.put(record.getString("id"), record);
        }
    }

    private static void putSets(Map<String, Set<String>> map, JSONObject seedSets) throws JSONException {
        for (Iterator<String> it = seedSets.keys(); it.hasNext(); ) {
            String key = it.next();
            JSONArray ids = seedSets.getJSONArray(key);
            for (int i = 0; i < ids.length(); i++) {
                set(map, key).add(ids.getString(i));
            }
        }
    }

    static Set<String> set(Map<String, Set<String>> map, String key) {
        return map.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    String baseUrl() {
        return baseUrl;
    }

    void setCodeListener(BiConsumer<String, String> listener) {
        this.codeListener = listener;
    }

    String newId(String prefix) {
        String id;
        do {
            id = prefix + "n" + nextId++;
        } while (users.containsKey(id) || videos.containsKey(id) || posts.containsKey(id) || comments.containsKey(id));
        return id;
    }

    /** The address of a placeholder or uploaded file; an address that is already one stays. */
    String fileUrl(String name) {
        if (name == null || name.isEmpty() || name.contains("://")) {
            return name;
        }
        return baseUrl + "/files/" + name;
    }

    // ---- login ----

    /** Sends a fresh six-digit code to the phone number or email address and returns it. */
    String sendCode(String account) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        System.setProperty(SENT_CODE + normalize(account), code);
        if (codeListener != null) {
            codeListener.accept(account, code);
        }
        return code;
    }

    static String sentCode(String account) {
        return System.getProperty(SENT_CODE + normalize(account));
    }

    /** True when the code is the one last sent to the account; a code is good once. */
    boolean checkCode(String account, String code) {
        String sent = sentCode(account);
        if (sent != null && sent.equals(code)) {
            System.clearProperty(SENT_CODE + normalize(account));
            return true;
        }
        return false;
    }

    private static String normalize(String account) {
        return account == null ? "" : account.replaceAll("[\\s-]", "").toLowerCase(Locale.US);
    }

    /** The user whose phone or email is the account, or null. */
    JSONObject findUser(String account) {
        String wanted = normalize(account);
        for (JSONObject user : users.values()) {
            if (wanted.equals(normalize(user.optString("phone"))) || wanted.equals(normalize(user.optString("email")))) {
                return user;
            }
        }
        return null;
    }

    String issueToken(String userId) {
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format(Locale.US, "%02x", b));
        }
        tokens.put(token.toString(), userId);
        return token.toString();
    }

    void revokeToken(String userId) {
        tokens.values().removeIf(userId::equals);
    }

    JSONObject userOfToken(String token) {
        synchronized (this) {
            String userId = token == null ? null : tokens.get(token);
            return userId == null ? null : users.get(userId);
        }
    }

    // ---- files ----

    void saveUpload(String name, byte[] bytes) {
        synchronized (this) {
            uploads.put(name, bytes);
        }
    }

    byte[] upload(String name) {
        synchronized (this) {
            return uploads.get(name);
        }
    }

    // ---- reading ----

    List<JSONObject> videosOf(String authorId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject video : videos.values()) {
            if (authorId.equals(video.optString("author_id"))) {
                list.add(video);
            }
        }
        return newestFirst(list);
    }

    List<JSONObject> videosOfTag(String tagId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject video : videos.values()) {
            if (ids(video.optJSONArray("tags")).contains(tagId)) {
                list.add(video);
            }
        }
        return newestFirst(list);
    }

    static List<JSONObject> newestFirst(Collection<JSONObject> records) {
        List<JSONObject> list = new ArrayList<>(records);
        list.sort((a, b) -> Long.compare(b.optLong("timestamp"), a.optLong("timestamp")));
        return list;
    }

    static List<String> ids(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    int followerCount(String authorId) {
        int count = 0;
        for (Set<String> set : following.values()) {
            count += set.contains(authorId) ? 1 : 0;
        }
        return count;
    }

    int tagFollowerCount(String tagId) {
        int count = 0;
        for (Set<String> set : tagFollowing.values()) {
            count += set.contains(tagId) ? 1 : 0;
        }
        return count;
    }

    /** Likes of an item (video, post or comment): the seed's count plus the users' likes. */
    int likeCount(JSONObject record) {
        int count = record.optInt("like_count");
        for (Set<String> set : likes.values()) {
            count += set.contains(record.optString("id")) ? 1 : 0;
        }
        return count;
    }

    int commentCount(String itemId) {
        int count = 0;
        for (JSONObject comment : comments.values()) {
            count += itemId.equals(comment.optString("item_id")) ? 1 : 0;
        }
        return count;
    }

    boolean liked(JSONObject viewer, String id) {
        return viewer != null && likes.containsKey(viewer.optString("id")) && likes.get(viewer.optString("id")).contains(id);
    }

    boolean follows(JSONObject viewer, String authorId) {
        return viewer != null && set(following, viewer.optString("id")).contains(authorId);
    }

    boolean followsTag(JSONObject viewer, String tagId) {
        return viewer != null && set(tagFollowing, viewer.optString("id")).contains(tagId);
    }

    // ---- rendering: the entity JSON that the app's parsers read ----

    JSONObject renderAccount(JSONObject user, JSONObject viewer) throws JSONException {
        String id = user.getString("id");
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("type", "user");
        json.put("name", user.optString("name"));
        json.put("nick_name", user.optString("name"));
        json.put("avatar", fileUrl(user.optString("avatar", "avatar.png")));
        json.put("description", user.optString("description"));
        json.put("gender", user.optString("gender"));
        json.put("birthday", user.optString("birthday"));
        json.put("follower_count", followerCount(id));
        json.put("following_count", set(following, id).size());
        int likesReceived = 0;
        for (JSONObject video : videosOf(id)) {
            likesReceived += likeCount(video);
        }
        json.put("item_count", videosOf(id).size());
        json.put("like_count", likesReceived);
        json.put("relation", follows(viewer, id) ? 1 : 0);
        json.put("followed", follows(viewer, id));
        json.put("status", "normal");
        json.put("author_type", user.optString("author_type"));
        JSONObject extras = new JSONObject();
        extras.put("posts_unread_count", 0);
        extras.put("settings", user.optJSONObject("privacy_settings"));
        boolean friends = follows(viewer, id) && set(following, id).contains(viewer.optString("id"));
        extras.put("relation", friends ? "3" : String.valueOf(json.getInt("relation")));
        json.put("extras", extras);
        return json;
    }

    JSONObject renderTag(JSONObject tag, JSONObject viewer) throws JSONException {
        String id = tag.getString("id");
        JSONObject img = new JSONObject().put("default_url", fileUrl("cover.png"));
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("type", "keyword");
        json.put("name", tag.optString("name"));
        json.put("description", tag.optString("description"));
        json.put("img", img);
        json.put("bg_img", img);
        json.put("status", 1);
        json.put("relation", followsTag(viewer, id) ? 1 : 0);
        json.put("follower_count", tagFollowerCount(id));
        List<JSONObject> list = videosOfTag(id);
        long plays = 0;
        for (JSONObject video : list) {
            plays += video.optLong("play_count");
        }
        json.put("item_count", list.size());
        json.put("play_count", plays);
        json.put("view_count", plays);
        json.put("sub_type", tag.opt("sub_type"));
        json.put("share_url", tag.optString("share_url", baseUrl + "/tag/" + id));
        return json;
    }

    JSONObject renderItem(JSONObject video, JSONObject viewer) throws JSONException {
        String id = video.getString("id");
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("item_type", "short_video");
        json.put("type", "short_video");
        json.put("title", video.optString("title"));
        json.put("description", video.optString("description"));
        json.put("duration", video.optLong("duration"));
        json.put("cover_url", fileUrl(video.optString("cover")));
        json.put("play_url", fileUrl(video.optString("clip")));
        json.put("download_url", fileUrl(video.optString("clip")));
        json.put("support_download", video.optBoolean("support_download"));
        json.put("play_count", video.optLong("play_count"));
        json.put("like_count", likeCount(video));
        json.put("comment_count", commentCount(id));
        json.put("is_like", liked(viewer, id) ? 1 : 0);
        json.put("liked", liked(viewer, id));
        json.put("share_url", baseUrl + "/video/" + id);
        json.put("publish_time", video.optLong("timestamp"));
        // How the item came to the viewer, as the app passes it back with its requests and stats.
        json.put("referrer", new JSONObject().put("item_id", id).toString());
        JSONObject author = users.get(video.optString("author_id"));
        if (author != null) {
            json.put("author", renderAccount(author, viewer));
        }
        JSONArray tagList = new JSONArray();
        for (String tagId : ids(video.optJSONArray("tags"))) {
            JSONObject tag = tags.get(tagId);
            if (tag != null) {
                tagList.put(new JSONObject().put("id", tagId).put("name", tag.optString("name")));
            }
        }
        json.put("tags", tagList);
        return json;
    }

    /** A card holding one item. */
    JSONObject renderCard(JSONObject video, JSONObject viewer) throws JSONException {
        JSONObject card = new JSONObject();
        card.put("id", "card_" + video.getString("id"));
        card.put("type", "item");
        card.put("style", "flow");
        card.put("item", renderItem(video, viewer));
        return card;
    }

    /** What posts and comments share: id, content, time, likes and author. */
    private JSONObject renderAuthored(JSONObject record, JSONObject viewer) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", record.getString("id"));
        json.put("content", record.optString("content"));
        json.put("timestamp", record.optLong("timestamp"));
        json.put("like_count", likeCount(record));
        JSONObject author = users.get(record.optString("author_id"));
        if (author != null) {
            json.put("author", renderAccount(author, viewer));
        }
        return json;
    }

    JSONObject renderPost(JSONObject post, JSONObject viewer) throws JSONException {
        String id = post.getString("id");
        JSONObject json = renderAuthored(post, viewer);
        json.put("post_type", post.has("video_id") ? "video" : "text");
        json.put("source_type", "user");
        json.put("is_like", liked(viewer, id) ? 1 : 0);
        json.put("comment_count", commentCount(id));
        JSONObject video = videos.get(post.optString("video_id"));
        if (video != null) {
            json.put("item", renderItem(video, viewer));
        }
        JSONArray images = new JSONArray();
        JSONArray seedImages = post.optJSONArray("images");
        for (int i = 0; seedImages != null && i < seedImages.length(); i++) {
            Object image = seedImages.get(i);
            JSONObject size = image instanceof JSONObject ? (JSONObject) image
                    : new JSONObject().put("url", fileUrl(String.valueOf(image))).put("width", 90).put("height", 160);
            images.put(new JSONObject().put("large", size).put("thumbnail", size));
        }
        json.put("images", images);
        JSONArray likers = new JSONArray();
        for (Map.Entry<String, Set<String>> entry : likes.entrySet()) {
            JSONObject user = users.get(entry.getKey());
            if (user != null && entry.getValue().contains(id)) {
                likers.put(new JSONObject().put("user_id", user.getString("id")).put("nick_name", user.optString("name"))
                        .put("avatar", fileUrl(user.optString("avatar", "avatar.png"))).put("user_type", "user"));
            }
        }
        json.put("likes", likers);
        return json;
    }

    JSONObject renderComment(JSONObject comment, JSONObject viewer) throws JSONException {
        String id = comment.getString("id");
        JSONObject json = renderAuthored(comment, viewer);
        json.put("item_id", comment.optString("item_id"));
        json.put("parent_id", comment.optString("parent_id", ""));
        json.put("is_like", liked(viewer, id));
        int replies = 0;
        for (JSONObject other : comments.values()) {
            replies += id.equals(other.optString("parent_id")) ? 1 : 0;
        }
        json.put("reply_count", replies);
        return json;
    }
}
