package video.watchit.stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import video.watchit.stubserver.StubMethods.Call;
import video.watchit.stubserver.StubMethods.Handler;
import video.watchit.stubserver.StubMethods.StubError;

/**
 * Stands in for the app server's content methods: home feeds and channels, video details and
 * related videos, offline streams, authors' pages and profiles, hashtag pages, the following feed,
 * message notices, and search (keyword match in titles, tags and author names), suggestions,
 * trending words and top lists.
 */
final class ContentMethods {
    static void register(Map<String, Handler> map) {
        map.put("feed_list", ContentMethods::feedList);
        map.put("search_recommend", c -> cards(c, matching(c.store, c.str("keyword")), c.str("last_id")));
        map.put("card_related", c -> cards(c, related(c, c.str("item_id", "card_id")), c.str("last_id")));
        map.put("collection_list", ContentMethods::collectionList);
        map.put("video_item_detail", c -> c.store.renderItem(video(c, c.str("item_id", "id")), c.viewer));
        map.put("v2_video_item_detail_prepare", c -> c.store.renderItem(video(c, c.str("item_id", "id")), c.viewer));
        map.put("v2_video_items_detail_prepare", ContentMethods::itemsDetail);
        map.put("video_card_related", c -> cards(c, related(c, c.str("item_id", "id")), c.str("last_id")));
        map.put("stream_offline", ContentMethods::offlineStreams);
        map.put("user_profile", c -> c.store.renderAccount(c.find(c.store.users, c.str("author_id", "user_id")), c.viewer));
        map.put("following_publish_item_list",
                c -> cards(c, c.store.videosOf(c.find(c.store.users, c.str("author_id")).getString("id")), c.str("last_id")));
        map.put("following_author_recommend", c -> authors(c, recommendedAuthors(c, null), c.str("last_id")));
        map.put("suggestion_user_list",
                c -> authors(c, recommendedAuthors(c, c.find(c.store.users, c.str("author_id")).getString("id")), c.str("last_id")));
        map.put("following_mix_hot_list", ContentMethods::mixHotList);
        map.put("following_card_list", ContentMethods::followingCards);
        map.put("message_notice", ContentMethods::messageNotice);
        map.put("tags_profile", c -> c.store.renderTag(tag(c), c.viewer));
        map.put("tags_video_list", c -> cards(c, c.store.videosOfTag(tag(c).getString("id")), c.str("last_id")));
        map.put("following_tag_hot_list", c -> {
            List<JSONObject> hot = hotTags(c.store);
            hot.removeIf(t -> c.store.followsTag(c.viewer, t.optString("id")));
            return tagPage(c, hot, true);
        });
        map.put("following_tag_list", c -> tagPage(c, followedTags(c, c.login().getString("id")), false));
        map.put("search", ContentMethods::search);
        map.put("search_suggest", ContentMethods::suggest);
        map.put("search_trending", ContentMethods::trending);
        map.put("top_list", ContentMethods::topList);
    }

    static JSONObject video(Call c, String id) throws StubError {
        return c.find(c.store.videos, id);
    }

    static JSONObject tag(Call c) throws StubError {
        return c.find(c.store.tags, c.str("tag_id"));
    }

    /** A page of item cards: {"cards", "have_next", "last_id", "page_extra"}. */
    static JSONObject cards(Call c, List<JSONObject> videos, String lastId) throws JSONException {
        return StubMethods.page(c, videos, lastId, "cards", v -> c.store.renderCard(v, c.viewer));
    }

    /** A page of accounts: {"authors", "have_next", "last_id"}. */
    static JSONObject authors(Call c, List<JSONObject> users, String lastId) throws JSONException {
        return StubMethods.page(c, users, lastId, "authors", u -> c.store.renderAccount(u, c.viewer));
    }

    private static Object feedList(Call c) throws StubError, JSONException {
        String channel = c.str("channel_id", "channel");
        List<JSONObject> list;
        if (channel != null && c.store.tags.containsKey(channel)) {
            // A hashtag's collection: its videos under a header of the tag's name and description.
            JSONObject tag = c.store.tags.get(channel);
            return cards(c, c.store.videosOfTag(channel), c.str("last_id", "page_extra")).put("entry_info",
                    new JSONObject().put("title", "#" + tag.optString("name")).put("description", tag.optString("description")));
        } else {
            list = StubStore.newestFirst(c.store.videos.values());
            Set<String> hidden = StubStore.set(c.store.uninterested, String.valueOf(c.viewerId()));
            list.removeIf(v -> hidden.contains(v.optString("id")));
        }
        // The home channels' pages may hold ads among their cards.
        return cards(c, list, c.str("last_id", "page_extra")).put("support_ad", true);
    }

    private static Object collectionList(Call c) throws JSONException {
        JSONArray channels = c.store.seed.getJSONArray("channels");
        JSONArray home = new JSONArray();
        for (int i = 0; i < channels.length(); i++) {
            JSONObject channel = channels.getJSONObject(i);
            JSONObject entry = new JSONObject().put("id", channel.getString("id")).put("title", channel.getString("name"))
                    .put("type", "channel").put("default", i == 0);
            JSONArray icons = channel.optJSONArray("icons");
            if (icons != null) {
                // A channel shown by its pictures: unselected, then selected.
                entry.put("image_open", true).put("unselect_image_url", c.store.fileUrl(icons.getString(0)))
                        .put("select_image_url", c.store.fileUrl(icons.getString(1)));
            }
            home.put(entry);
        }
        return new JSONObject().put("collections", new JSONObject().put("m_home", home));
    }

    /** Videos that share a tag or the author with the given one, most played first. */
    private static List<JSONObject> related(Call c, String itemOrCardId) throws StubError {
        JSONObject item = video(c, itemOrCardId != null && itemOrCardId.startsWith("card_") ? itemOrCardId.substring(5) : itemOrCardId);
        List<String> itemTags = StubStore.ids(item.optJSONArray("tags"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject video : c.store.videos.values()) {
            boolean sameTag = false;
            for (String tagId : StubStore.ids(video.optJSONArray("tags"))) {
                sameTag |= itemTags.contains(tagId);
            }
            if (video != item && (sameTag || video.optString("author_id").equals(item.optString("author_id")))) {
                list.add(video);
            }
        }
        list.sort(Comparator.comparingLong((JSONObject v) -> v.optLong("play_count")).reversed());
        return list;
    }

    private static Object itemsDetail(Call c) throws JSONException {
        JSONArray items = new JSONArray();
        for (String id : c.list(c.params.has("item_ids") ? "item_ids" : "ids")) {
            JSONObject video = c.store.videos.get(id);
            if (video != null) {
                items.put(c.store.renderItem(video, c.viewer));
            }
        }
        return new JSONObject().put("items", items);
    }

    private static Object offlineStreams(Call c) throws JSONException {
        JSONArray streams = new JSONArray();
        for (String id : c.list(c.params.has("content_ids") ? "content_ids" : "ids")) {
            JSONObject video = c.store.videos.get(id);
            if (video != null) {
                streams.put(new JSONObject().put("id", id).put("url", c.store.fileUrl(video.optString("clip")))
                        .put("duration", video.optLong("duration")).put("item", c.store.renderItem(video, c.viewer)));
            }
        }
        return new JSONObject().put("items", streams);
    }

    /** Accounts other than the viewer and the excluded one that the viewer doesn't follow, most followed first. */
    private static List<JSONObject> recommendedAuthors(Call c, String excluded) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject user : c.store.users.values()) {
            String id = user.optString("id");
            if (!id.equals(excluded) && !id.equals(c.viewerId()) && !c.store.follows(c.viewer, id)) {
                list.add(user);
            }
        }
        list.sort(Comparator.comparingInt((JSONObject u) -> c.store.followerCount(u.optString("id"))).reversed());
        return list;
    }

    private static Object mixHotList(Call c) throws JSONException {
        JSONObject out = authors(c, recommendedAuthors(c, null), c.str("last_author_id"));
        boolean moreAuthors = out.getBoolean("have_next");
        List<JSONObject> hot = hotTags(c.store);
        hot.removeIf(t -> c.store.followsTag(c.viewer, t.optString("id")));
        JSONObject tagsPage = StubMethods.page(c, hot, c.str("last_tag_id"), "tags",
                t -> c.store.renderTag(t, c.viewer));
        out.put("tags", tagsPage.getJSONArray("tags"));
        out.put("have_next", moreAuthors || tagsPage.getBoolean("have_next"));
        return out;
    }

    /** The logged-in user's following feed: videos of followed authors and tags, newest first. */
    private static Object followingCards(Call c) throws StubError, JSONException {
        String me = c.login().getString("id");
        Set<String> authors = StubStore.set(c.store.following, me);
        Set<String> tags = StubStore.set(c.store.tagFollowing, me);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject video : StubStore.newestFirst(c.store.videos.values())) {
            boolean followedTag = false;
            for (String tagId : StubStore.ids(video.optJSONArray("tags"))) {
                followedTag |= tags.contains(tagId);
            }
            if (authors.contains(video.optString("author_id")) || followedTag) {
                list.add(video);
            }
        }
        JSONObject out = cards(c, list, c.str("last_card_id", "last_id"));
        out.put("server_time", System.currentTimeMillis());
        return out;
    }

    /** Followed authors and tags with videos newer than the read time, each with its new count. */
    private static Object messageNotice(Call c) throws StubError, JSONException {
        String me = c.login().getString("id");
        boolean tagNotice = c.params.has("tag_read_time");
        long readTime = c.params.optLong(tagNotice ? "tag_read_time" : "read_time");
        JSONArray authors = new JSONArray();
        for (String authorId : StubStore.set(c.store.following, me)) {
            int count = newerThan(c.store.videosOf(authorId), readTime);
            JSONObject author = c.store.users.get(authorId);
            if (count > 0 && author != null) {
                JSONObject json = c.store.renderAccount(author, c.viewer);
                json.getJSONObject("extras").put("posts_unread_count", count);
                authors.put(json);
            }
        }
        JSONArray tags = new JSONArray();
        for (String tagId : StubStore.set(c.store.tagFollowing, me)) {
            int count = newerThan(c.store.videosOfTag(tagId), readTime);
            JSONObject tag = c.store.tags.get(tagId);
            if (count > 0 && tag != null) {
                tags.put(c.store.renderTag(tag, c.viewer).put("unread_count", count));
            }
        }
        return new JSONObject().put("authors", authors).put("tags", tags).put("server_time", System.currentTimeMillis());
    }

    private static int newerThan(List<JSONObject> videos, long time) {
        int count = 0;
        for (JSONObject video : videos) {
            count += video.optLong("timestamp") > time ? 1 : 0;
        }
        return count;
    }

    /** Tags by their videos' plays, most played first. */
    static List<JSONObject> hotTags(StubStore store) {
        List<JSONObject> list = new ArrayList<>(store.tags.values());
        list.sort(Comparator.comparingLong((JSONObject t) -> {
            long plays = 0;
            for (JSONObject video : store.videosOfTag(t.optString("id"))) {
                plays += video.optLong("play_count");
            }
            return plays;
        }).reversed());
        return list;
    }

    private static List<JSONObject> followedTags(Call c, String userId) {
        List<JSONObject> list = new ArrayList<>();
        for (String tagId : StubStore.set(c.store.tagFollowing, userId)) {
            if (c.store.tags.containsKey(tagId)) {
                list.add(c.store.tags.get(tagId));
            }
        }
        return list;
    }

    /**
     * A page of tags, each with its newest videos and whether it is recommended rather than
     * followed: {"tags", "have_next", "server_time"}.
     */
    private static Object tagPage(Call c, List<JSONObject> tags, boolean recommend) throws JSONException {
        JSONObject out = StubMethods.page(c, tags, c.str("last_id"), "tags", t -> {
            JSONObject json = c.store.renderTag(t, c.viewer);
            JSONArray items = new JSONArray();
            for (JSONObject video : c.store.videosOfTag(t.getString("id"))) {
                if (items.length() < 3) {
                    items.put(c.store.renderItem(video, c.viewer));
                }
            }
            return json.put("items", items).put("is_recommend", recommend);
        });
        return out.put("server_time", System.currentTimeMillis());
    }

    /** Videos whose title, tag names or author name hold the keyword, most played first. */
    static List<JSONObject> matching(StubStore store, String keyword) {
        List<JSONObject> list = new ArrayList<>();
        String wanted = keyword == null ? "" : keyword.trim().toLowerCase(Locale.US);
        for (JSONObject video : store.videos.values()) {
            StringBuilder text = new StringBuilder(video.optString("title"));
            for (String tagId : StubStore.ids(video.optJSONArray("tags"))) {
                JSONObject tag = store.tags.get(tagId);
                text.append('\n').append(tag == null ? "" : tag.optString("name"));
            }
            JSONObject author = store.users.get(video.optString("author_id"));
            text.append('\n').append(author == null ? "" : author.optString("name"));
            if (text.toString().toLowerCase(Locale.US).contains(wanted)) {
                list.add(video);
            }
        }
        list.sort(Comparator.comparingLong((JSONObject v) -> v.optLong("play_count")).reversed());
        return list;
    }

    private static Object search(Call c) throws StubError, JSONException {
        String keyword = c.need("keyword");
        List<JSONObject> videos = matching(c.store, keyword);
        List<JSONObject> users = new ArrayList<>();
        for (JSONObject user : c.store.users.values()) {
            if (user.optString("name").toLowerCase(Locale.US).contains(keyword.trim().toLowerCase(Locale.US))) {
                users.add(user);
            }
        }
        JSONObject out = StubMethods.pageAt(c, videos, c.str("next_offset"), "cards",
                v -> c.store.renderCard(v, c.viewer));
        JSONArray totals = new JSONArray();
        totals.put(new JSONObject().put("type", "video").put("total", videos.size()));
        totals.put(new JSONObject().put("type", "user").put("total", users.size()));
        out.put("total_infos", totals);
        if (c.str("origin") != null) {
            out.put("origin", c.str("origin"));
        }
        return out;
    }

    /** Titles, tag names and author names that hold the keyword. */
    private static Object suggest(Call c) throws StubError, JSONException {
        String wanted = c.need("keyword").trim().toLowerCase(Locale.US);
        List<String> words = new ArrayList<>();
        for (JSONObject tag : c.store.tags.values()) {
            words.add(tag.optString("name"));
        }
        for (JSONObject user : c.store.users.values()) {
            words.add(user.optString("name"));
        }
        for (JSONObject video : c.store.videos.values()) {
            words.add(video.optString("title"));
        }
        JSONArray suggestions = new JSONArray();
        for (String word : words) {
            if (word.toLowerCase(Locale.US).contains(wanted) && suggestions.length() < 10) {
                suggestions.put(word(word, "recommend", suggestions.length()));
            }
        }
        return new JSONObject().put("suggestions", suggestions);
    }

    private static Object trending(Call c) throws JSONException {
        JSONArray words = c.store.seed.getJSONArray("trending");
        JSONArray trending = new JSONArray();
        for (int i = 0; i < words.length(); i++) {
            trending.put(word(words.getString(i), "hot", i));
        }
        return new JSONObject().put("trending", trending);
    }

    /** A search word as SearchRecTypes reads it. */
    private static JSONObject word(String text, String recType, int index) throws JSONException {
        return new JSONObject().put("id", recType + "_" + index).put("title", text).put("rec_type", recType)
                .put("search_type", "all").put("index", String.valueOf(index + 1));
    }

    /** The most played videos and the most followed authors, ranked. */
    private static Object topList(Call c) throws JSONException {
        List<JSONObject> videos = matching(c.store, "");
        JSONArray items = new JSONArray();
        for (int i = 0; i < Math.min(10, videos.size()); i++) {
            items.put(c.store.renderItem(videos.get(i), c.viewer).put("superscript", String.valueOf(i + 1)));
        }
        List<JSONObject> users = new ArrayList<>(c.store.users.values());
        users.sort(Comparator.comparingInt((JSONObject u) -> c.store.followerCount(u.optString("id"))).reversed());
        JSONArray authors = new JSONArray();
        for (int i = 0; i < users.size(); i++) {
            authors.put(c.store.renderAccount(users.get(i), c.viewer).put("superscript", String.valueOf(i + 1)));
        }
        String collection = c.str("collection_value") == null ? "top" : c.str("collection_value");
        JSONArray cards = new JSONArray();
        cards.put(new JSONObject().put("id", collection + "_videos").put("type", "short_video").put("title", "Top videos")
                .put("style", "rank").put("items", items));
        cards.put(new JSONObject().put("id", collection + "_users").put("type", "user").put("title", "Top creators")
                .put("style", "rank").put("authors", authors));
        return new JSONObject().put("cards", cards);
    }

    private ContentMethods() {
    }
}
