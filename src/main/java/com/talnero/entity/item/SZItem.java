package com.talnero.entity.item;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.privoro.liveapi.LiveInfoBean;
import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.ExtraProperties;
import com.talnero.entity.card.CoverStyle;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.TopXStyle;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.content.item.online.OnlineItemType;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.content.item.online.OnlineVideoItem;
import com.talnero.download.task.DownloadRecord;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.entity.item.innernal.BaseItem;

import funu.LikeUser2;
import funu.SettingsHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item of a card (a video, a live show, a post) as the server sends it: its content, its
 * author, its counts and the user's like; {@link #toJSON()} writes it back with the changes.
 */
public class SZItem extends BaseItem {
    private transient long startPosition;
    /** Where the item stands in the downloads. */
    public enum DownloadState {
        NONE, LOADING, LOADED
    }

    /** Whether the item is out for everyone, as the server's "status" says; an item without one is. */
    public enum Status {
        PUBLISHED, UNPUBLISHED;

        static Status fromString(String status) {
            return status == null || "published".equalsIgnoreCase(status) ? PUBLISHED : UNPUBLISHED;
        }
    }

    private String id;
    private String itemType;
    private String title;
    private String description;
    private String shareUrl;
    private String page;
    private String abTest;
    private String sessionId;
    private String collectionId;
    private String cardId;
    private String shareType;
    private String source;
    private String statsInfo;
    private String pveCur;
    private String channel;
    private String ctags;
    private String statsId;
    private String deepLink;
    private String backgroundImageUrl;
    private String cookie;
    private boolean followEnabled;
    private FollowCard followCard;
    private long shareCount;
    private long downloadCount;
    private String shareChannel;
    private long likeCount;
    private long commentCount;
    private boolean liked;
    private boolean supportDownload;
    private List<String> tags;
    private List<Tag> keywords;
    private List<LikeUser2> likes;
    private SZSubscriptionAccount subscriptionAccount;
    private OnlineVideoItem contentItem;
    private List<OnlineItemUtils.VideoSource> videoSourceList;
    private LiveInfoBean liveInfo;
    private Object replyInfo;
    private TopXStyle topXStyle;
    private DownloadState downloadState = DownloadState.NONE;
    private String downloadPath;
    private String cachedUrl;
    private String downloadUrl;
    private DLResources dlResources;
    private boolean simple;

    public SZItem(JSONObject json) throws JSONException {
        super(json);
    }

    @Override
    public void parse(JSONObject json) throws JSONException {
        super.parse(json);
        this.id = json.getString("id");
        this.itemType = json.optString("type", OnlineItemType.SHORT_VIDEO.toString());
        this.title = json.optString("title");
        this.description = json.optString("description");
        this.shareUrl = json.optString("share_url", null);
        this.page = json.optString("page", null);
        this.abTest = json.optString("abtest", null);
        this.collectionId = json.optString("collection_id", null);
        this.source = json.optString("source", null);
        this.statsInfo = json.optString("stats_info", null);
        this.pveCur = json.optString("pve_cur", null);
        this.channel = json.optString("channel", null);
        this.ctags = json.optString("ctags", null);
        this.statsId = json.optString("stats_id", null);
        this.deepLink = json.optString("deep_link", null);
        this.backgroundImageUrl = json.optString("background_image", null);
        this.cookie = json.optString("cookie", null);
        this.followEnabled = json.optBoolean("follow_enable", true);
        this.followCard = new FollowCard(json.optJSONObject("follow_card"));
        this.shareCount = json.optLong("share_count");
        this.downloadCount = json.optLong("download_count");
        this.likeCount = json.optLong("like_count");
        this.commentCount = json.optLong("comment_count");
        this.liked = json.optBoolean("liked") || json.optInt("is_like") != 0;
        this.supportDownload = json.optBoolean("support_download");
        this.downloadUrl = json.optString("download_url", null);
        this.tags = new ArrayList<>();
        this.keywords = new ArrayList<>();
        JSONArray tagArray = json.optJSONArray("tags");
        for (int i = 0; tagArray != null && i < tagArray.length(); i++) {
            JSONObject tag = tagArray.optJSONObject(i);
            tags.add(tag == null ? tagArray.getString(i) : tag.optString("name"));
            Tag keyword = new Tag();
            keyword.name = tags.get(tags.size() - 1);
            keyword.id = tag == null ? keyword.name : tag.optString("id", keyword.name);
            keywords.add(keyword);
        }
        this.likes = new ArrayList<>();
        JSONArray likeArray = json.optJSONArray("likes");
        for (int i = 0; likeArray != null && i < likeArray.length(); i++) {
            likes.add(new LikeUser2(likeArray.getJSONObject(i)));
        }
        JSONObject author = json.optJSONObject("author");
        this.subscriptionAccount = author == null ? null : new SZSubscriptionAccount(author);
        this.contentItem = new OnlineVideoItem(json);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject out = super.toJSON();
        out.put("like_count", likeCount);
        out.put("comment_count", commentCount);
        out.put("liked", liked);
        out.put("is_like", liked ? 1 : 0);
        out.put("support_download", supportDownload);
        if (subscriptionAccount != null) {
            out.put("author", subscriptionAccount.toJSON());
        }
        return out;
    }

    public String getId() {
        return id;
    }

    public String getItemId() {
        return id;
    }

    /** The id of the item's video. */
    public String getVideoId() {
        return contentItem == null ? null : contentItem.getId();
    }

    /** Where the item's video is to play from next (ms), kept with the watch history's positions. */
    public void setPlayPosition(long position) {
        com.talnero.listplayer.PlayHistoryHelper.savePosition(com.talnero.component.history.data.Module.Content, id, position);
    }

    /** Whether the item is only the copy a push gave, not the server's details. */
    public boolean isSimple() {
        return simple;
    }

    public void setSimple(boolean simple) {
        this.simple = simple;
    }

    public String getContentId() {
        return id;
    }

    @Override
    public String getItemType() {
        return itemType;
    }

    public String getType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getDuration() {
        return contentItem.getVideoInfo().getDuration();
    }

    public String getCoverUrl() {
        return contentItem.getCoverUrl();
    }

    /** Where the item's video is to start, in ms (0: from the start). */
    public void setStartPosition(long position) {
        startPosition = position;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getCollectionId() {
        return collectionId;
    }

    /** The extra values that the server sends with the item ("extra_info"), or null. */
    public JSONObject getExtraInfo() {
        return json == null ? null : json.optJSONObject("extra_info");
    }

    /** The item's extra values: those of its "extra_info" (none when it has no such object). */
    public ExtraProperties getExtras() {
        return new ExtraProperties(getExtraInfo());
    }

    /** The id of the card that holds the item, set when the card is read. */
    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /** The share app that the item's share entry offers, or null. */
    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public Status getStatus() {
        return Status.fromString(json == null ? null : json.optString("status", null));
    }

    public String getPage() {
        return page;
    }

    public String getAbTest() {
        return abTest;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /** The users who liked the item, as the server lists them (the JSON's "likes"). */
    public List<LikeUser2> getLikes() {
        return likes;
    }

    public void setLikes(List<LikeUser2> likes) {
        this.likes = likes;
    }

    /** The first comments shown under the item in a feed (the JSON's "comments"), null if none. */
    public JSONArray getCommentsJson() {
        return json == null ? null : json.optJSONArray("comments");
    }

    /** The item's comments as the feed keeps them once read (a ReplyInfo), null until set. */
    public Object getReplyInfo() {
        return replyInfo;
    }

    public void setReplyInfo(Object replyInfo) {
        this.replyInfo = replyInfo;
    }

    /** The url of the item's video: its first source's, null without one. */
    public String getVideoUrl() {
        return contentItem == null ? null : contentItem.getUrl();
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void updateLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isLiked() {
        return liked;
    }

    /** Whether the item can be shared: the server allows it ("support_share", yes if unsaid) and it has a share link. */
    public boolean supportShare() {
        return json.optBoolean("support_share", true) && shareUrl != null && !shareUrl.isEmpty();
    }

    /** Where the item stands in the downloads, as the list last heard: NONE until then. */
    public DownloadState getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(DownloadState downloadState) {
        this.downloadState = downloadState;
    }

    /** The downloaded file of the item, null unless it is downloaded. */
    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public boolean isSupportDownload() {
        return supportDownload;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public List<String> getTags() {
        return tags;
    }

    /** The item's tags as hashtags, which its page lists and opens. */
    public List<Tag> getKeywords() {
        return keywords;
    }

    public SZSubscriptionAccount getSubscriptionAccount() {
        return subscriptionAccount;
    }

    public SZSubscriptionAccount getAuthor() {
        return subscriptionAccount;
    }

    public String getAuthorId() {
        return subscriptionAccount == null ? null : subscriptionAccount.getId();
    }

    /** The style of the card that shows the item alone: the JSON's "card_style", N1_W if none. */
    public SZCard.CardStyle getCardStyle() {
        return SZCard.CardStyle.fromString(json.optString("card_style", null));
    }

    /** Extra values for the card that shows the item alone: the JSON's "card_extras". */
    public JSONObject getCardExtras() {
        return json.optJSONObject("card_extras");
    }

    public ContentItem getContentItem() {
        return contentItem;
    }

    /**
     * The resolutions of the item's video as its online content lists them (empty without one),
     * in a list that the item keeps.
     */
    public List<OnlineItemUtils.VideoSource> getVideoSourceList() {
        if (videoSourceList == null) {
            videoSourceList = new ArrayList<>();
            if (contentItem != null && contentItem.getVideoInfo() != null) {
                videoSourceList.addAll(contentItem.getVideoInfo().getSources());
            }
        }
        return videoSourceList;
    }

    /**
     * The address to download the item's video in the resolution from: the source of that
     * resolution, else the item's "download_url"; null when it has neither.
     */
    public String getDownloadUrl(String resolution) {
        for (OnlineItemUtils.VideoSource source : getVideoSourceList()) {
            if (source.getResolution() != null && source.getResolution().equals(resolution)) {
                return source.getUrl();
            }
        }
        return downloadUrl;
    }

    public void setDlResources(DLResources dlResources) {
        this.dlResources = dlResources;
    }

    /**
     * What to download for the resolution: the resources set on the item when the resolution is
     * empty or theirs, else the item's download address in that resolution.
     */
    public DLResources getDlResources(String resolution) {
        if (dlResources != null && (resolution == null || resolution.isEmpty() || resolution.equals(dlResources.getResolution()))) {
            return dlResources;
        }
        return new DLResources(resolution, getDownloadUrl(resolution));
    }

    /** What the content item tells of its video (a ContentExtra). */
    @SuppressWarnings("unchecked")
    public <T> T getExtra() {
        return (T) contentItem;
    }

    /** The url of the item's sound (the JSON's "music_url"), null if none. */
    public String getMusicUrl() {
        return json.optString("music_url", null);
    }

    /** Whether the item's sound may be used for new videos: it has one. */
    public boolean hasMusicSource() {
        return getMusicUrl() != null;
    }

    /** The url of the cover's short animation (the JSON's "anim_url"), null if none. */
    public String getAnimUrl() {
        return json.optString("anim_url", null);
    }

    /** The colour shown until the cover loads (the JSON's "cover_color", as "#rrggbb"), null if none. */
    public String getCoverColor() {
        return json.optString("cover_color", null);
    }

    /** The item came with the launch's preloaded feed. */
    public boolean isPreloadItem() {
        return getLoadSource() == LoadSource.NETWORK_PRELOAD;
    }

    /** The item came from the device's own store. */
    public boolean isLocalItem() {
        return getLoadSource() == LoadSource.LOCAL;
    }

    /** The item came from a kept (cached) feed. */
    public boolean isCachedItem() {
        return getLoadSource() == LoadSource.CACHED;
    }

    public boolean isShortVideo() {
        return OnlineItemType.SHORT_VIDEO.toString().equals(itemType);
    }

    /** Short videos, mini videos and movies; lives and posts are not videos. */
    public boolean isVideoItem() {
        return isShortVideo() || isLongVideo() || OnlineItemType.MINI_VIDEO.toString().equals(itemType);
    }

    public boolean isLongVideo() {
        return OnlineItemType.MOVIE.toString().equals(itemType);
    }

    public boolean isMiniVideo() {
        return OnlineItemType.MINI_VIDEO.toString().equals(itemType);
    }

    public boolean isLive() {
        return OnlineItemType.SLIVE.toString().equals(itemType);
    }

    /**
     * What a live item carries beside its video content: its JSON read as the live service's
     * {@link LiveInfoBean} (title, room, stream, start time); null for other items or unreadable
     * JSON.
     */
    public Object getExtraData() {
        if (liveInfo == null && isLive() && json != null) {
            try {
                liveInfo = new Gson().fromJson(json.toString(), LiveInfoBean.class);
            } catch (JsonParseException e) {
                return null;
            }
        }
        return liveInfo;
    }

    /** When the item was published (its video's publish time). */
    public long getCreateTime() {
        return contentItem.getVideoInfo().getPublishTime();
    }

    /** The play session of the list the item was opened from: its {@link #setSessionId session id}. */
    public void setPlaySession(String playSession) {
        setSessionId(playSession);
    }

    /** Notes that the user opened the item, so the detail page and the stats know it. */
    public void markClicked() {
        try {
            json.put("clicked", true);
        } catch (JSONException ignored) {
            // a boolean value under a fixed key is always accepted
        }
    }

    /** Why the server suggested the item (the JSON's "sug"), null if it gave no reason. */
    public String getSug() {
        return json.optString("sug", null);
    }

    /** The video's width in pixels (the JSON's "width"), 0 if unknown. */
    public int getWidth() {
        return json.optInt("width");
    }

    /** The video's height in pixels (the JSON's "height"), 0 if unknown. */
    public int getHeight() {
        return json.optInt("height");
    }

    /** The cover's width (the JSON's "cover_width"), else the video's. */
    public int getCoverWidth() {
        return json.optInt("cover_width", getWidth());
    }

    /** The cover's height (the JSON's "cover_height"), else the video's. */
    public int getCoverHeight() {
        return json.optInt("cover_height", getHeight());
    }

    /** How the staggered feed lays out the item's cover (the JSON's "cover_style"), null if the feed's own. */
    public CoverStyle getCoverStyle() {
        return CoverStyle.fromString(json.optString("cover_style"));
    }

    public void setCoverStyle(CoverStyle coverStyle) {
        if (coverStyle == null) {
            json.remove("cover_style");
        } else {
            try {
                json.put("cover_style", coverStyle.name());
            } catch (JSONException e) {
                // a non-null key and value: put does not throw
            }
        }
    }

    /** Why likes are turned off for the item (the JSON's "like_disabled"), null if they are on. */
    public String getLikeDisabledTag() {
        return json.optString("like_disabled", null);
    }

    /** How hot the item is (the JSON's "hot_value"), 0 if it is not. */
    public int getHotValue() {
        return json.optInt("hot_value");
    }

    public boolean isHot() {
        return getHotValue() > 0;
    }

    /** Whether the server marked the item as hot (the JSON's "hot_mark"). */
    public boolean isHotMarked() {
        return json.optBoolean("hot_mark");
    }

    /** The id of the server request that gave the item (the JSON's "request_id"). */
    public String getRequestId() {
        return json.optString("request_id", null);
    }

    /** Who provides the item's content (the JSON's "provider_type"). */
    public String getProviderType() {
        return json.optString("provider_type", null);
    }

    /** The cover's width to height (16:9 gives 1.78), 0 while either is unknown. */
    public float getRatio() {
        int width = getCoverWidth();
        int height = getCoverHeight();
        return width > 0 && height > 0 ? (float) width / height : 0f;
    }

    public float getWHRatio() {
        return getRatio();
    }

    /** The label the server puts on the cover's corner (the JSON's "super_tag"), null if none. */
    public String getSuperTag() {
        return json.optString("super_tag", null);
    }

    /** Why the item is recommended, shown under its cover (the JSON's "reason"), null if none. */
    public String getReason() {
        return json.optString("reason", null);
    }

    /** Whether the server put the item in as related to a hot one (the JSON's "hot_insert_related"). */
    public boolean isHotInsertRelated() {
        return json.optBoolean("hot_insert_related");
    }

    /** The cover's small image: the content's cover. */
    public String getThumbUrl() {
        return getCoverUrl();
    }

    /** The cover's animated image (the JSON's "anim_cover_url"), else the animation's url. */
    public String getAnimCoverUrl() {
        return json.optString("anim_cover_url", getAnimUrl());
    }

    /** The colour behind the cover (the JSON's "cover_bg_color"), else the cover's placeholder colour. */
    public String getCoverBgColor() {
        return json.optString("cover_bg_color", getCoverColor());
    }

    /** Whether the item has a content to play or show. */
    public boolean hasContentItem() {
        return contentItem != null;
    }

    /** The item's place as the stats of a result list name it: its position, else its list id. */
    public String getStatsPosition() {
        return getPosition() != null ? getPosition() : getListId();
    }

    /** Where the item came from, as the stats name it (the JSON's "stats_source"), else its referrer. */
    public String getStatsSource() {
        return json.optString("stats_source", getReferrer());
    }

    /** The server's extra for the item's stats (the JSON's "stats_extra"), null if none. */
    public String getStatsExtra() {
        return json.optString("stats_extra", null);
    }

    /** The item's rank badge in a top list, null if it has none. */
    public TopXStyle getTopXStyle() {
        return topXStyle;
    }

    public void setTopXStyle(TopXStyle topXStyle) {
        this.topXStyle = topXStyle;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SZItem && id.equals(((SZItem) obj).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /** The server's stats data for the item, reported back with its shows and clicks. */
    public String getStatsInfo() {
        return statsInfo;
    }

    /** The page path the server files the item's detail page under (the JSON's "pve_cur"). */
    /** The channel the item was listed in, for its stats. */
    public String getChannel() {
        return channel;
    }

    public String getCtags() {
        return ctags;
    }

    public String getStatsId() {
        return statsId;
    }

    /** The link that opens the item's own page (a web page or another route). */
    public String getDeepLink() {
        return deepLink;
    }

    public long getShareCount() {
        return shareCount;
    }

    public long getDownloadCount() {
        return downloadCount;
    }

    /** The app (package) that the item's share button shares to. */
    public String getShareChannel() {
        return shareChannel;
    }

    public void setShareChannel(String shareChannel) {
        this.shareChannel = shareChannel;
    }

    /** The picture behind a video that does not fill the player (none for most). */
    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    /** The server's token of the item, sent back with a comment on it. */
    public String getCookie() {
        return cookie;
    }

    /** Whether the item may be liked (the server sets "like_disabled" when not). */
    public boolean isLikeEnabled() {
        return json == null || getLikeDisabledTag() == null || getLikeDisabledTag().isEmpty() || "false".equalsIgnoreCase(getLikeDisabledTag());
    }

    /** Whether the item may be shared: it supports it and has a link to share. */
    public boolean isShareEnabled() {
        return supportShare() && getShareUrl() != null;
    }

    /** Whether the author's follow state must be looked up (an author the item names). */
    public boolean needQueryFollowStatus() {
        return subscriptionAccount != null && subscriptionAccount.getId() != null;
    }

    /** Whether the item's author may be followed from the item. */
    public boolean isFollowEnabled() {
        return followEnabled;
    }

    public FollowCard getFollowCardConfig() {
        return followCard;
    }

    public FollowCard getFollowTip() {
        return followCard;
    }

    /**
     * The card inviting to follow the item's author: shown from showStart for showDuration (ms of
     * the video's play), with its text; an item without one never shows it (showStart -1).
     */
    public static class FollowCard {
        private final long showStart;
        private final long showDuration;
        private final String text;

        FollowCard(JSONObject json) {
            showStart = json == null ? -1 : json.optLong("show_start", -1);
            showDuration = json == null ? 0 : json.optLong("show_duration");
            text = json == null ? null : json.optString("text", null);
        }

        public long getShowStart() {
            return showStart;
        }

        public long getShowDuration() {
            return showDuration;
        }

        public String getText() {
            return text;
        }
    }

    /** Whether the user follows the item's author. */
    public boolean isSubscribed() {
        return subscriptionAccount != null && subscriptionAccount.isFollowed();
    }

    public String getPveCur() {
        return pveCur;
    }

    /** Where the server picked the item from, for the stats. */
    public String getSource() {
        return source;
    }

    /** The title that a share of the item carries. */
    public String getShareTitle() {
        return title;
    }

    /** The id that a share of the item carries. */
    public String getShareId() {
        return id;
    }

    /** The item's completed download in the download center, or null while it has none. */
    public DownloadRecord getDownloadedItem() {
        return id == null ? null : SettingsHolder.getInstance().getCompletedRecord(id);
    }

    /** The path of the item's downloaded file, or null while it has none. */
    public String getLocalPath() {
        DownloadRecord record = getDownloadedItem();
        return record == null ? null : record.getFilePath();
    }

    /** The item's address once worked out (ItemUrls), null before. */
    public String getCachedUrl() {
        return cachedUrl;
    }

    public void setCachedUrl(String cachedUrl) {
        this.cachedUrl = cachedUrl;
    }
}
