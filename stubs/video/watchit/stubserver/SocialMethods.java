package video.watchit.stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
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
 * Stands in for the app server's social methods: likes of videos, posts and comments and the
 * liked lists, follows of authors and hashtags with the following and fan lists, posts, comments
 * and their templates, pokes, and the reports that the app sends (feedback, not-interested,
 * search results, play failures).
 */
final class SocialMethods {
    static void register(Map<String, Handler> map) {
        map.put("v2_feedback_like", SocialMethods::like);
        map.put("v2_feedback_like_page_list", SocialMethods::likedPage);
        map.put("v2_feedback_like_user_page_list", SocialMethods::likers);
        map.put("v2_feedback_like_batch_destroy", c -> {
            StubStore.set(c.store.likes, c.login().getString("id")).removeAll(c.list(c.params.has("items") ? "items" : "ids"));
            return null;
        });
        map.put("v2_feedback_like_destroyall", c -> {
            StubStore.set(c.store.likes, c.login().getString("id")).clear();
            return null;
        });
        map.put("stub_reseed_relations", c -> {
            c.store.reseedRelations();
            return null;
        });
        map.put("friendships_create", c -> follow(c, true));
        map.put("friendships_destroy", c -> follow(c, false));
        map.put("friendships_batch_create", SocialMethods::followAll);
        map.put("friendships_following_list", SocialMethods::followingList);
        map.put("friendships_follower_list", SocialMethods::followerList);
        map.put("posts_create", SocialMethods::createPost);
        map.put("posts_detail", SocialMethods::postDetail);
        map.put("posts_list", SocialMethods::postList);
        map.put("posts_destroy", SocialMethods::deletePost);
        map.put("v2_comment_create", SocialMethods::createComment);
        map.put("v2_comment_list", SocialMethods::listComments);
        map.put("v2_comment_parent_list", SocialMethods::parentComments);
        map.put("v2_comment_destroy", SocialMethods::deleteComment);
        map.put("v2_comment_template", SocialMethods::commentTemplates);
        map.put("v2_feedback", SocialMethods::report);
        map.put("v2_feedback_uninterest", c -> {
            StubStore.set(c.store.uninterested, String.valueOf(c.viewerId())).add(c.need("item_id"));
            return null;
        });
        map.put("s_r", SocialMethods::report);
        map.put("v2_youtube_failed_report", SocialMethods::report);
        map.put("v2_feedback_poked_add", SocialMethods::poke);
        map.put("v2_feedback_poked_red_dot_show", SocialMethods::pokeDot);
        map.put("v2_feedback_poked_list", SocialMethods::pokeList);
    }

    /** The video, post or comment with the id; a resource_type ("Video", "Posts", "Comment") says which. */
    private static JSONObject likeable(Call c, String id) throws StubError {
        StubStore store = c.store;
        String type = c.str("resource_type");
        Map<String, JSONObject> kind = type == null ? null : "Video".equals(type) ? store.videos
                : "Posts".equals(type) ? store.posts : "Comment".equals(type) ? store.comments : Map.of();
        JSONObject record = kind != null ? kind.get(id) : store.videos.containsKey(id) ? store.videos.get(id)
                : store.posts.containsKey(id) ? store.posts.get(id) : store.comments.get(id);
        if (record == null) {
            throw new StubError(StubMethods.NOT_FOUND_ITEM, "no such id: " + id);
        }
        return record;
    }

    /** interest (or action) 1 likes, any other value unlikes. */
    private static Object like(Call c) throws StubError, JSONException {
        String me = c.login().getString("id");
        JSONObject record = likeable(c, c.str("id", "item_id"));
        String id = record.getString("id");
        Set<String> mine = StubStore.set(c.store.likes, me);
        if (c.integer("interest", c.integer("action", 1)) == 1) {
            mine.remove(id);
            mine.add(id);
        } else {
            mine.remove(id);
        }
        return new JSONObject().put("id", id).put("like_count", c.store.likeCount(record)).put("is_like", mine.contains(id));
    }

    /** The viewer's liked videos and posts (only those of resource_type "Video" or "Posts" if given), last liked first. */
    private static Object likedPage(Call c) throws StubError, JSONException {
        String type = c.str("resource_type");
        List<JSONObject> liked = new ArrayList<>();
        for (String id : StubStore.set(c.store.likes, c.login().getString("id"))) {
            JSONObject record = c.store.videos.containsKey(id) && !"Posts".equals(type) ? c.store.videos.get(id)
                    : "Video".equals(type) ? null : c.store.posts.get(id);
            if (record != null) {
                liked.add(0, record);
            }
        }
        return StubMethods.page(c, liked, c.str("last_id"), "items", r -> c.store.videos.containsKey(r.getString("id"))
                ? c.store.renderItem(r, c.viewer).put("resource_type", "Video")
                : c.store.renderPost(r, c.viewer).put("resource_type", "Posts"));
    }

    private static Object likers(Call c) throws StubError, JSONException {
        String id = likeable(c, c.str("item_id", "id")).getString("id");
        List<JSONObject> users = new ArrayList<>();
        for (JSONObject user : c.store.users.values()) {
            if (c.store.liked(user, id)) {
                users.add(user);
            }
        }
        return ContentMethods.authors(c, users, c.str("last_id"));
    }

    private static boolean isTag(Call c) {
        return "keyword".equals(c.str("author_type"));
    }

    /** Follows (or unfollows) the author, or the hashtag when author_type is "keyword". */
    private static Object follow(Call c, boolean follow) throws StubError, JSONException {
        String me = c.login().getString("id");
        if (isTag(c)) {
            JSONObject tag = c.find(c.store.tags, c.str("author_id", "tag_id"));
            Set<String> mine = StubStore.set(c.store.tagFollowing, me);
            if (follow) {
                mine.add(tag.getString("id"));
            } else {
                mine.remove(tag.getString("id"));
            }
            return c.store.renderTag(tag, c.viewer);
        }
        JSONObject author = c.find(c.store.users, c.str("author_id"));
        if (author.getString("id").equals(me)) {
            throw new StubError(StubMethods.BAD_REQUEST, "cannot follow yourself");
        }
        if (follow) {
            StubStore.set(c.store.following, me).add(author.getString("id"));
        } else {
            StubStore.set(c.store.following, me).remove(author.getString("id"));
        }
        return c.store.renderAccount(author, c.viewer);
    }

    private static Object followAll(Call c) throws StubError, JSONException {
        String me = c.login().getString("id");
        List<String> ids = c.list("author_ids");
        for (String id : ids) {
            c.find(c.store.users, id);
        }
        for (String id : ids) {
            if (!id.equals(me)) {
                StubStore.set(c.store.following, me).add(id);
            }
        }
        return null;
    }

    /** Whose list: author_id, or the logged-in user's own without it. */
    private static String owner(Call c) throws StubError, JSONException {
        return c.str("author_id") != null ? c.find(c.store.users, c.str("author_id")).getString("id") : c.login().getString("id");
    }

    private static Object followingList(Call c) throws StubError, JSONException {
        String owner = owner(c);
        if (isTag(c)) {
            List<JSONObject> tags = new ArrayList<>();
            for (String id : StubStore.set(c.store.tagFollowing, owner)) {
                tags.add(c.store.tags.get(id));
            }
            return StubMethods.page(c, tags, c.str("last_id"), "tags", t -> c.store.renderTag(t, c.viewer));
        }
        List<JSONObject> users = new ArrayList<>();
        for (String id : StubStore.set(c.store.following, owner)) {
            users.add(c.store.users.get(id));
        }
        return ContentMethods.authors(c, users, c.str("last_id"));
    }

    private static Object followerList(Call c) throws StubError, JSONException {
        String owner = owner(c);
        List<JSONObject> fans = new ArrayList<>();
        for (Map.Entry<String, Set<String>> entry : c.store.following.entrySet()) {
            if (entry.getValue().contains(owner) && c.store.users.containsKey(entry.getKey())) {
                fans.add(c.store.users.get(entry.getKey()));
            }
        }
        return StubMethods.page(c, fans, c.str("last_id"), "fans", u -> c.store.renderAccount(u, c.viewer));
    }

    private static Object createPost(Call c) throws StubError, JSONException {
        String me = c.login().getString("id");
        String content = c.str("content");
        JSONArray images = c.params.optJSONArray("images");
        if (content == null && (images == null || images.length() == 0)) {
            throw new StubError(StubMethods.BAD_REQUEST, "empty post");
        }
        JSONObject post = new JSONObject().put("id", c.store.newId("p")).put("author_id", me)
                .put("content", content == null ? "" : content).put("timestamp", System.currentTimeMillis());
        if (images != null) {
            JSONArray sizes = new JSONArray();
            for (int i = 0; i < images.length(); i++) {
                JSONObject image = images.optJSONObject(i);
                sizes.put(image != null ? image : new JSONObject().put("url", images.getString(i)));
            }
            post.put("images", sizes);
        }
        c.store.posts.put(post.getString("id"), post);
        return c.store.renderPost(post, c.viewer);
    }

    private static Object postDetail(Call c) throws StubError, JSONException {
        JSONObject post = c.find(c.store.posts, c.str("posts_id"));
        JSONObject json = c.store.renderPost(post, c.viewer);
        JSONArray comments = new JSONArray();
        for (JSONObject comment : comments(c, post.getString("id"), null)) {
            comments.put(c.store.renderComment(comment, c.viewer));
        }
        return new JSONObject().put("posts_detail", json.put("comments", comments));
    }

    private static Object postList(Call c) throws StubError, JSONException {
        String author = c.find(c.store.users, c.str("author_id")).getString("id");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject post : c.store.posts.values()) {
            if (author.equals(post.optString("author_id"))) {
                list.add(post);
            }
        }
        return StubMethods.page(c, StubStore.newestFirst(list), c.str("last_posts_id", "last_id"), "posts",
                p -> c.store.renderPost(p, c.viewer));
    }

    private static Object deletePost(Call c) throws StubError, JSONException {
        String me = c.login().getString("id");
        JSONObject post = c.find(c.store.posts, c.str("posts_id"));
        if (!me.equals(post.optString("author_id"))) {
            throw new StubError(StubMethods.BAD_REQUEST, "not your post");
        }
        c.store.posts.remove(post.getString("id"));
        c.store.comments.values().removeIf(comment -> post.optString("id").equals(comment.optString("item_id")));
        return null;
    }

    /** Comments on the item: the top-level ones, or the replies to parentId; newest first. */
    private static List<JSONObject> comments(Call c, String itemId, String parentId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject comment : c.store.comments.values()) {
            if (itemId.equals(comment.optString("item_id"))
                    && (parentId == null ? comment.optString("parent_id").isEmpty() : parentId.equals(comment.optString("parent_id")))) {
                list.add(comment);
            }
        }
        return StubStore.newestFirst(list);
    }

    private static JSONObject commented(Call c) throws StubError {
        String id = c.str("item_id");
        JSONObject item = id == null ? null : c.store.videos.containsKey(id) ? c.store.videos.get(id) : c.store.posts.get(id);
        if (item == null) {
            throw new StubError(StubMethods.NOT_FOUND_ITEM, "no such item: " + id);
        }
        return item;
    }

    private static Object createComment(Call c) throws StubError, JSONException {
        String me = c.login().getString("id");
        String itemId = commented(c).getString("id");
        String text = c.need("text");
        String parentId = c.str("comment_id");
        if (parentId != null && !itemId.equals(c.find(c.store.comments, parentId).optString("item_id"))) {
            throw new StubError(StubMethods.NOT_FOUND_ITEM, "no such comment on the item: " + parentId);
        }
        JSONObject comment = new JSONObject().put("id", c.store.newId("c")).put("item_id", itemId).put("author_id", me)
                .put("content", text).put("timestamp", System.currentTimeMillis());
        if (parentId != null) {
            comment.put("parent_id", parentId);
        }
        c.store.comments.put(comment.getString("id"), comment);
        JSONObject json = c.store.renderComment(comment, c.viewer);
        return new JSONObject().put("comment", json).put("comment_count", c.store.commentCount(itemId));
    }

    /** {"comments", "have_next", "last_id", "total"}; sort_strategy 1 puts the most liked first. */
    private static Object listComments(Call c) throws StubError, JSONException {
        String itemId = commented(c).getString("id");
        List<JSONObject> list = comments(c, itemId, c.str("comment_id"));
        if (c.integer("sort_strategy", 0) == 1) {
            list.sort(Comparator.comparingInt((JSONObject x) -> c.store.likeCount(x)).reversed());
        }
        boolean withReplies = c.bool("need_reply_comment");
        JSONObject out = StubMethods.page(c, list, c.str("last_id"), "comments", x -> {
            JSONObject json = c.store.renderComment(x, c.viewer);
            if (withReplies) {
                JSONArray replies = new JSONArray();
                for (JSONObject reply : comments(c, itemId, x.getString("id"))) {
                    replies.put(c.store.renderComment(reply, c.viewer));
                }
                json.put("replies", new JSONObject().put("comments", replies).put("total", replies.length()));
            }
            return json;
        });
        return out.put("total", c.store.commentCount(itemId));
    }

    private static Object parentComments(Call c) throws StubError, JSONException {
        String itemId = commented(c).getString("id");
        JSONObject out = StubMethods.page(c, comments(c, itemId, null), null, "comments",
                x -> c.store.renderComment(x, c.viewer));
        return out.put("total", c.store.commentCount(itemId));
    }

    /** The author of a comment, or of the item it is on, may delete it; its replies go with it. */
    private static Object deleteComment(Call c) throws StubError, JSONException {
        String me = c.login().getString("id");
        JSONObject comment = c.find(c.store.comments, c.str("comment_id"));
        String itemId = comment.optString("item_id");
        JSONObject item = c.store.videos.containsKey(itemId) ? c.store.videos.get(itemId) : c.store.posts.get(itemId);
        if (!me.equals(comment.optString("author_id")) && (item == null || !me.equals(item.optString("author_id")))) {
            throw new StubError(StubMethods.BAD_REQUEST, "not your comment");
        }
        String id = comment.getString("id");
        c.store.comments.values().removeIf(x -> id.equals(x.optString("id")) || id.equals(x.optString("parent_id")));
        return null;
    }

    private static Object commentTemplates(Call c) throws StubError, JSONException {
        commented(c);
        JSONArray templates = c.store.seed.getJSONArray("comment_templates");
        JSONArray out = new JSONArray();
        for (int i = 0; i < templates.length(); i++) {
            out.put(new JSONObject().put("contentValue", templates.getString(i)));
        }
        return out;
    }

    /** Keeps a report; a report of a comment needs the comment to exist. */
    private static Object report(Call c) throws StubError, JSONException {
        if ("comment".equals(c.str("type"))) {
            c.find(c.store.comments, c.str("object_id"));
        }
        c.store.reports.add(new JSONObject().put("method", c.method).put("user_id", c.viewerId()).put("params", c.params));
        return null;
    }

    private static Object poke(Call c) throws StubError, JSONException {
        String me = c.login().getString("id");
        JSONObject to = c.find(c.store.users, c.str("to_user_id"));
        c.store.pokes.add(new JSONObject().put("from", me)
                .put("to", to.getString("id")).put("time", System.currentTimeMillis()));
        return null;
    }

    /** Whether to_user_id has pokes from from_user_id (from anyone without it). */
    private static Object pokeDot(Call c) throws StubError, JSONException {
        String to = c.find(c.store.users, c.str("to_user_id")).getString("id");
        String from = c.str("from_user_id");
        int count = 0;
        for (JSONObject poke : c.store.pokes) {
            count += to.equals(poke.optString("to")) && (from == null || from.equals(poke.optString("from"))) ? 1 : 0;
        }
        return new JSONObject().put("show", count > 0).put("count", count);
    }

    /** Who poked the user, the latest poker first, each with its poke count: {"users", "have_next", "last_id"}. */
    private static Object pokeList(Call c) throws StubError, JSONException {
        String user = c.str("user_id") != null ? c.find(c.store.users, c.str("user_id")).getString("id") : c.login().getString("id");
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (int i = c.store.pokes.size() - 1; i >= 0; i--) {
            JSONObject poke = c.store.pokes.get(i);
            if (user.equals(poke.optString("to"))) {
                counts.merge(poke.optString("from"), 1, Integer::sum);
            }
        }
        List<JSONObject> pokers = new ArrayList<>();
        for (String id : counts.keySet()) {
            pokers.add(c.store.users.get(id));
        }
        return StubMethods.page(c, pokers, c.str("last_id"), "users",
                u -> c.store.renderAccount(u, c.viewer).put("poke_count", counts.get(u.getString("id"))));
    }

    private SocialMethods() {
    }
}
