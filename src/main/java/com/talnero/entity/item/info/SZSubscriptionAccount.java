package com.talnero.entity.item.info;

import android.text.TextUtils;

import com.talnero.entity.item.FollowableItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An author (or user) account that can be followed, read from the server's JSON with the keys of
 * an author profile.
 */
public class SZSubscriptionAccount implements FollowableItem, Serializable {
    /** State of an account as the server's "status" names it. */
    public enum Status {
        NORMAL, DELETED, BANNED;

        /** The status of that name, ignoring case; anything else is NORMAL. */
        public static Status fromString(String status) {
            for (Status value : values()) {
                if (value.name().equalsIgnoreCase(status)) {
                    return value;
                }
            }
            return NORMAL;
        }
    }

    private String id;
    private String name;
    private String avatarUrl;
    private String description;
    private String type;
    private String page;
    private String referrer;
    private String abTest;
    private String recommendReason;
    private String authorType = "";
    private int level;
    private long followCount;
    private long followingCount;
    private long videoCount;
    private long likeCount;
    private boolean followed;
    private boolean living;
    private String liveStreamId;
    private String liveRoomId;
    private transient boolean showToast = true;
    private transient JSONObject extraInfo;
    private String gender;
    private String backgroundUrl;
    private String source;
    private List<String> backgroundUrls = new ArrayList<>();
    private String avatarModifyCount;
    private String bioModifyCount;
    private String nameModifyCount;
    private long playCount;
    private int unreadCount;
    private String statsInfo;
    private String statsTag;
    private List<String> auditFields = new ArrayList<>();

    public SZSubscriptionAccount(String id) {
        this.id = id;
    }

    public SZSubscriptionAccount(JSONObject json) throws JSONException {
        this.id = json.getString("id");
        this.name = json.optString("name");
        this.avatarUrl = json.optString("avatar");
        this.description = json.optString("description");
        this.type = json.optString("type", "user");
        this.page = json.optString("page", null);
        this.referrer = json.optString("referrer", null);
        this.abTest = json.optString("abtest", null);
        this.recommendReason = json.optString("reason", null);
        this.authorType = json.optString("author_type");
        this.level = json.optInt("level");
        this.followCount = json.optLong("follower_count");
        this.followingCount = json.optLong("following_count");
        this.videoCount = json.optLong("item_count");
        this.likeCount = json.optLong("like_count");
        this.followed = json.optBoolean("followed");
        this.living = json.optBoolean("is_living");
        this.liveStreamId = json.optString("live_stream_id", null);
        this.liveRoomId = json.optString("live_room_id", null);
        this.extraInfo = json.optJSONObject("extras");
        this.gender = json.optString("gender", null);
        this.backgroundUrl = json.optString("background_url", null);
        this.source = json.optString("source", null);
        JSONArray backgrounds = json.optJSONArray("background_urls");
        for (int i = 0; backgrounds != null && i < backgrounds.length(); i++) {
            backgroundUrls.add(backgrounds.optString(i));
        }
        this.avatarModifyCount = json.optString("avatar_modify_count", null);
        this.bioModifyCount = json.optString("description_modify_count", null);
        this.nameModifyCount = json.optString("name_modify_count", null);
        this.playCount = json.optLong("play_count");
        this.unreadCount = json.optInt("unread_count");
        this.statsInfo = json.optString("stats_info", null);
        this.statsTag = json.optString("stats_tag", null);
        JSONArray audit = json.optJSONArray("audit_fields");
        for (int i = 0; audit != null && i < audit.length(); i++) {
            auditFields.add(audit.optString(i));
        }
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("name", name);
        json.put("avatar", avatarUrl);
        json.put("description", description);
        json.put("type", type);
        json.putOpt("page", page);
        json.putOpt("referrer", referrer);
        json.putOpt("abtest", abTest);
        json.putOpt("reason", recommendReason);
        json.put("author_type", authorType);
        json.put("level", level);
        json.put("follower_count", followCount);
        json.put("following_count", followingCount);
        json.put("item_count", videoCount);
        json.put("like_count", likeCount);
        json.put("followed", followed);
        json.put("is_living", living);
        json.putOpt("live_stream_id", liveStreamId);
        json.putOpt("live_room_id", liveRoomId);
        json.putOpt("extras", extraInfo);
        json.putOpt("gender", gender);
        json.putOpt("background_url", backgroundUrl);
        json.putOpt("source", source);
        json.put("background_urls", new JSONArray(backgroundUrls));
        json.putOpt("avatar_modify_count", avatarModifyCount);
        json.putOpt("description_modify_count", bioModifyCount);
        json.putOpt("name_modify_count", nameModifyCount);
        json.put("play_count", playCount);
        json.put("unread_count", unreadCount);
        json.putOpt("stats_info", statsInfo);
        json.putOpt("stats_tag", statsTag);
        json.put("audit_fields", new JSONArray(auditFields));
        return json;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getPage() {
        return page;
    }

    @Override
    public String getReferrer() {
        return referrer;
    }

    public String getAbTest() {
        return abTest;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    /** The kind of author the account is; empty for a plain user. */
    public String getAuthorType() {
        return authorType;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public long getFollowCount() {
        return followCount;
    }

    @Override
    public void setFollowCount(long count) {
        this.followCount = count;
    }

    public long getFollowingCount() {
        return followingCount;
    }

    public long getVideoCount() {
        return videoCount;
    }

    public long getLikeCount() {
        return likeCount;
    }

    @Override
    public boolean isFollowed() {
        return followed;
    }

    @Override
    public void setIsFollowed(boolean isFollowed) {
        this.followed = isFollowed;
    }

    public boolean isLiving() {
        return living;
    }

    public String getLiveStreamId() {
        return liveStreamId;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(id);
    }

    @Override
    public void setShowToast(boolean isShow) {
        this.showToast = isShow;
    }

    @Override
    public boolean showToast() {
        return showToast;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SZSubscriptionAccount && TextUtils.equals(id, ((SZSubscriptionAccount) obj).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    /** The profile's extra settings from the server, such as "settings" (privacy) and "relation". */
    public JSONObject getExtraInfo() {
        return extraInfo;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /** Where the server picked the account from, for the stats. */
    public String getSource() {
        return source;
    }

    /** The backgrounds the profile may choose from. */
    public List<String> getBackgroundUrls() {
        return backgroundUrls;
    }

    /** How many more times the avatar, the bio and the name may be changed, as the server counts. */
    public String getAvatarModifyCount() {
        return avatarModifyCount;
    }

    public String getBioModifyCount() {
        return bioModifyCount;
    }

    /** The server's stats data for the account, reported back with its shows and clicks. */
    public String getStatsInfo() {
        return statsInfo;
    }

    /** The server's stats tag for the account, reported as a click's stats_tag. */
    public String getStatsTag() {
        return statsTag;
    }

    /** How often the author's videos were played. */
    public long getPlayCount() {
        return playCount;
    }

    /** How many of the account's new posts the user hasn't seen (the JSON's "unread_count"). */
    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getNameModifyCount() {
        return nameModifyCount;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    /** The profile fields whose last edit is still under review. */
    public List<String> getAuditFields() {
        return auditFields;
    }

    public void setAuditFields(List<String> auditFields) {
        this.auditFields = auditFields == null ? new ArrayList<>() : auditFields;
    }
}
