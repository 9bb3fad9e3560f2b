package com.talnero.rmi;

import androidx.collection.ArrayMap;
import androidx.core.util.Pair;

import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.Tag;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.like.ui.entity.LikeEntity;
import com.talnero.net.rmframework.ICLSZMethod;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.post.bean.PostDetailPage;
import com.talnero.post.bean.PostPage;
import com.talnero.rmi.entity.feed.DetailRelatedEntity;
import com.talnero.rmi.entity.feed.SZFeedEntity;
import com.talnero.rmi.entity.main.AuthorTagEntry;
import com.talnero.rmi.entity.main.MainConfigEntry;
import com.talnero.rmi.entity.PostImage;
import com.talnero.rmi.entity.search.SearchTopRankBean;
import funu.FollowingCardPage;
import funu.FollowingTagList;
import funu.FollowingMixHotPage;
import funu.PokedRedDot;
import funu.PokedUserPage;
import funu.SearchRecTypes;
import funu.TagVideoList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The remote-call interfaces of the app's server, one for each client of this package.
 */
public final class CLSZMethods {
    /**
     * Remote calls for authors, pokes and following lists; each method name matches the server method
     * string in its annotation, and every call may fail with MobileClientException.
     */
    public interface ICLSZOLAuthor extends ICLSZMethod {
        /**
         * Paging uses both the last author id and the last tag id, since the mixed list interleaves
         * authors and tags.
         */
        @RemoteMethod(method = "following_mix_hot_list")
        FollowingMixHotPage fetchFollowingMixHotList(String lastAuthorId, String lastTagId, int pageNum, String referrer) throws MobileClientException;

        /**
         * Results are appended to the caller's accounts list rather than returned.
         */
        @RemoteMethod(method = "following_author_recommend")
        void fetchFollowingRecommend(List<SZSubscriptionAccount> accounts, String lastId, int pageNum) throws MobileClientException;

        @RemoteMethod(method = "suggestion_user_list")
        void fetchSuggestedUsers(List<SZSubscriptionAccount> accounts, String authorId, String lastId, int pageNum) throws MobileClientException;

        /**
         * Appends parsed cards to the given list and returns whether the server reports another page.
         */
        @RemoteMethod(method = "following_publish_item_list")
        boolean fetchPublishedItems(List<SZCard> cards, String authorId, String lastId, int pageNum, String referrer, String type) throws MobileClientException;

        @RemoteMethod(method = "v2_feedback_poked_add")
        void pokeUser(String fromUserId, String toUserId) throws MobileClientException;

        @RemoteMethod(method = "user_profile")
        SZSubscriptionAccount fetchUserProfile(String authorId) throws MobileClientException;

        @RemoteMethod(method = "v2_feedback_poked_red_dot_show")
        PokedRedDot fetchPokedRedDot(String fromUserId, String toUserId) throws MobileClientException;

        /**
         * Also declares JSONException, unlike the other methods here.
         */
        @RemoteMethod(method = "v2_feedback_poked_list")
        PokedUserPage fetchPokedList(String userId, String lastId) throws MobileClientException, JSONException;
    }

    /**
     * Remote calls that return feed and card lists.
     */
    public interface ICLSZOLCard extends ICLSZMethod {
        @RemoteMethod(method = "feed_list")
        SZFeedEntity fetchFeedList(String channelId, String lastId, int pageNum, String referrer, boolean refresh, boolean firstPage, boolean preload, String portal, String sessionId, String extra) throws MobileClientException;

        /**
         * The boolean result is the paging flag, and cards are appended to the caller's list.
         */
        @RemoteMethod(method = "search_recommend")
        boolean fetchSearchRecommend(String keyword, int pageNum, List<SZCard> cards, boolean refresh) throws MobileClientException;

        @RemoteMethod(method = "card_related")
        boolean fetchCardRelated(List<SZCard> cards, String cardId, SZItem item, String referrer, int pageNum) throws MobileClientException;
    }

    /**
     * Remote call for the channel collection configuration.
     */
    public interface ICLSZOLChannel extends ICLSZMethod {
        @RemoteMethod(method = "collection_list")
        MainConfigEntry fetchCollectionList() throws MobileClientException;
    }

    /**
     * Remote calls that report user feedback and client events; none returns a value.
     */
    public interface ICLSZOLEvent extends ICLSZMethod {
        @RemoteMethod(method = "v2_feedback")
        void reportFeedback(String itemId, String action, String type, String reason, String extra) throws MobileClientException;

        @RemoteMethod(method = "s_r")
        void reportSearchResults(String keyword, String sessionId, ArrayList<Map<String, Object>> results) throws MobileClientException;

        /**
         * Takes free-form string arguments, so callers decide the order of the arguments.
         */
        @RemoteMethod(method = "v2_youtube_failed_report")
        void reportYoutubeFailure(String... params) throws MobileClientException;

        @RemoteMethod(method = "v2_feedback_uninterest")
        void reportUninterest(String itemId, String reason) throws MobileClientException;
    }

    /**
     * Remote call for message notices.
     */
    public interface ICLSZOLMessage extends ICLSZMethod {
        /**
         * The timestamp is a long value that is passed through to the server.
         */
        @RemoteMethod(method = "message_notice")
        AuthorTagEntry fetchMessageNotice(boolean refresh, long timestamp) throws MobileClientException;
    }

    /**
     * Marker interface with no remote methods yet; implementations get only the ICLSZMethod contract.
     */
    public interface ICLSZOLPartner extends ICLSZMethod {
    }

    /**
     * Remote calls for search, suggestions, trending terms and top lists.
     */
    public interface ICLSZOLSearch extends ICLSZMethod {
        /**
         * Appends result cards to the given list; the pair's boolean is the paging flag and its string
         * is presumably the next cursor.
         */
        @RemoteMethod(method = "search")
        Pair<Boolean, String> search(String keyword, String type, int pageNum, List<SZCard> cards, ArrayMap<String, Object> extras, String referrer, int count, String sessionId, String lastId, boolean refresh) throws MobileClientException;

        @RemoteMethod(method = "search_suggest")
        List<SearchRecTypes> fetchSearchSuggest(String keyword) throws MobileClientException;

        @RemoteMethod(method = "search_trending")
        List<SearchRecTypes> fetchSearchTrending() throws MobileClientException;

        @RemoteMethod(method = "top_list")
        SearchTopRankBean fetchTopList(String type) throws MobileClientException;
    }

    /**
     * Remote calls for video details and related videos.
     */
    public interface ICLSZOLVideo extends ICLSZMethod {
        @RemoteMethod(method = "video_item_detail")
        SZItem fetchVideoItemDetail(String itemId, String referrer, String portal, String type) throws MobileClientException;

        @RemoteMethod(method = "video_card_related")
        DetailRelatedEntity fetchVideoCardRelated(String itemId, String cardId, String lastId, String referrer, int pageNum, String portal, String type, String sourceId, boolean refresh, String sessionId, String abTest, boolean preload, String extra, String secondExtra, String thirdExtra) throws MobileClientException;

        /**
         * Takes several item ids packed into one string and returns one item for each id found.
         */
        @RemoteMethod(method = "v2_video_items_detail_prepare")
        List<SZItem> fetchVideoItemsPrepare(String itemIds, String referrer, String portal) throws MobileClientException;

        @RemoteMethod(method = "v2_video_item_detail_prepare")
        SZItem fetchVideoItemPrepare(String itemId, String referrer, String portal) throws MobileClientException;
    }

    /**
     * Remote calls to list, add and remove likes.
     */
    public interface ICLSZOLiked extends ICLSZMethod {
        /**
         * The pair carries a has-next flag and a string, and the likes are appended to the given list.
         */
        @RemoteMethod(method = "v2_feedback_like_page_list")
        Pair<Boolean, String> fetchLikePageList(String lastId, List<LikeEntity> likes, int pageNum) throws MobileClientException;

        @RemoteMethod(method = "v2_feedback_like_user_page_list")
        Pair<Boolean, String> fetchLikeUserPageList(List<SZSubscriptionAccount> accounts, String itemId, String type, String lastId) throws MobileClientException;

        /**
         * Items to remove are passed as a raw JSON array.
         */
        @RemoteMethod(method = "v2_feedback_like_batch_destroy")
        void batchDestroyLikes(JSONArray items) throws MobileClientException;

        @RemoteMethod(method = "v2_feedback_like")
        Object likeItem(String itemId, String authorId, int interest, String type) throws MobileClientException;

        @RemoteMethod(method = "v2_feedback_like_destroyall")
        void destroyAllLikes() throws MobileClientException;
    }

    /**
     * Remote calls to follow and unfollow users and to list following and followers.
     */
    public interface ICLZOLSubscriptionV2 extends ICLSZMethod {
        /**
         * Paging combines the last id, the last author id, the last tag id and the last time, because
         * the card list mixes several kinds of entries.
         */
        @RemoteMethod(method = "following_card_list")
        FollowingCardPage fetchFollowingCardList(String lastId, String referrer, int pageNum, String lastAuthorId, String lastTagId, String type, String portal, long lastTime) throws MobileClientException;

        @RemoteMethod(method = "friendships_batch_create")
        void batchCreateFriendships(List<String> userIds, String referrer) throws MobileClientException;

        /**
         * Shares the server method with the hashtag tag-following call; the type argument selects the
         * kind of entry listed.
         */
        @RemoteMethod(method = "friendships_following_list")
        boolean fetchFollowingList(List<SZSubscriptionAccount> accounts, String userId, String lastId, String type, String referrer, int pageNum, boolean refresh) throws MobileClientException;

        @RemoteMethod(method = "friendships_create")
        Object createFriendship(String userId, String itemId, String referrer, String type) throws MobileClientException;

        /**
         * Appends followers to the given list and returns whether another page exists.
         */
        @RemoteMethod(method = "friendships_follower_list")
        boolean fetchFollowerList(List<SZSubscriptionAccount> accounts, String userId, String lastId, int pageNum) throws MobileClientException;

        @RemoteMethod(method = "friendships_destroy")
        void deleteFriendship(String userId, String itemId, String referrer, String type) throws MobileClientException;
    }

    /**
     * Remote calls for hashtag video lists, followed tags and tag profiles.
     */
    public interface ICLSZOLHashTag extends ICLSZMethod {
        /**
         * A tag can be identified by id or by name; both are passed through.
         */
        @RemoteMethod(method = "tags_video_list")
        TagVideoList fetchTagVideoList(String tagId, String tagName, String sortType, String lastId, String referrer, int pageNum, boolean refresh, boolean firstPage) throws MobileClientException;

        @RemoteMethod(method = "following_tag_hot_list")
        FollowingTagList fetchFollowingTagHotList(String lastId, int pageNum, String referrer) throws MobileClientException;

        @RemoteMethod(method = "following_tag_list")
        FollowingTagList fetchFollowingTagList(String lastId, int pageNum, boolean refresh, String referrer) throws MobileClientException;

        /**
         * Uses the same server method as the subscription following list but fills a list of tags, so
         * the type argument decides what is listed.
         */
        @RemoteMethod(method = "friendships_following_list")
        boolean fetchTagFollowingList(List<Tag> tags, String userId, String lastId, String type, String referrer, int pageNum) throws MobileClientException;

        @RemoteMethod(method = "tags_profile")
        Tag fetchTagProfile(String tagId, String tagName, String referrer) throws MobileClientException;
    }

    /**
     * Remote calls to create, read, list and delete posts.
     */
    public interface ICLSZOLPost extends ICLSZMethod {
        /**
         * The boolean reports whether the create request succeeded.
         */
        @RemoteMethod(method = "posts_create")
        boolean createPost(String content, List<PostImage> images) throws MobileClientException;

        @RemoteMethod(method = "posts_detail")
        PostDetailPage fetchPostDetail(String postId) throws MobileClientException;

        @RemoteMethod(method = "posts_list")
        PostPage fetchPostList(String userId, int pageNum, String lastId) throws MobileClientException;

        @RemoteMethod(method = "posts_destroy")
        boolean deletePost(String postId) throws MobileClientException;
    }

    private CLSZMethods() {
    }
}
