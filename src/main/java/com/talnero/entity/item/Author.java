/*
 * Holds one author profile that Gson fills from JSON, with each persisted field bound to a key by
 * its SerializedName annotation. Most getters and setters simply read or write their field. Follow
 * state is derived from the relation code, and status is parsed from its raw string when read.
 * Attached cards are kept only in memory.
 */
package com.talnero.entity.item;

import com.google.gson.annotations.SerializedName;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.info.SZSubscriptionAccount;

import java.io.Serializable;
import java.util.List;

public class Author implements Serializable {

    @SerializedName("abtest")
    private String mAbtest;
    @SerializedName("avatar")
    private String mAvatar;
    @SerializedName("follower_count")
    private long mFollowCount;
    @SerializedName(value = "frame_url")
    private String mFrameUrl;
    @SerializedName("id")
    private String mId;
    @SerializedName("followed")
    private boolean mIsFollowed;
    @SerializedName("item_count")
    private long mItemCount;
    @SerializedName("labels")
    private List<String> mLabels;
    @SerializedName("level")
    private int mLevel;
    @SerializedName("name")
    private String mName;
    @SerializedName("page")
    private String mPage;
    @SerializedName("play_count")
    private long mPlayCount;
    @SerializedName("preference")
    private String mPreference;
    @SerializedName("preference_name")
    private String mPreferenceName;
    @SerializedName("reason")
    private String mReason;
    @SerializedName("referrer")
    private String mReferrer;
    /**
     * Relation code. A value of 1 means followed for isFollowed, and setFollowed writes only 1 or
     * 0 here.
     */
    @SerializedName("relation")
    private int mRelation;
    /**
     * Kept as the raw JSON string, so an unrecognised value still deserializes; it is interpreted
     * only when getStatus is called.
     */
    @SerializedName("status")
    private String mStatus;

    /**
     * Marked transient, so Java serialization skips it and Gson, with its default settings,
     * neither reads nor writes it. Cards must be attached through setSZCards, and after a
     * serialization round trip this field comes back null.
     */
    private transient List<SZCard> mSZCards;

    public String getAbtest() {
        return mAbtest;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public long getFollowCount() {
        return mFollowCount;
    }

    public String getFrameUrl() {
        return mFrameUrl;
    }

    public String getId() {
        return mId;
    }

    public long getItemCount() {
        return mItemCount;
    }

    public List<String> getLabels() {
        return mLabels;
    }

    public int getLevel() {
        return mLevel;
    }

    public String getName() {
        return mName;
    }

    public String getPage() {
        return mPage;
    }

    public long getPlayCount() {
        return mPlayCount;
    }

    public String getPreference() {
        return mPreference;
    }

    public String getPreferenceName() {
        return mPreferenceName;
    }

    public String getReason() {
        return mReason;
    }

    public String getReferrer() {
        return mReferrer;
    }

    public int getRelation() {
        return mRelation;
    }

    public List<SZCard> getSZCards() {
        return mSZCards;
    }

    /**
     * Converts the stored string on every call through Status.fromString, so a later setStatus
     * shows up on the next read without any cached value.
     */
    public SZSubscriptionAccount.Status getStatus() {
        return SZSubscriptionAccount.Status.fromString(mStatus);
    }

    /**
     * Reads the relation code rather than the followed JSON key. Any value other than 1, such as 0
     * or 2, yields false.
     */
    public boolean isFollowed() {
        return mRelation == 1;
    }

    public void setAbtest(String abtest) {
        this.mAbtest = abtest;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public void setFollowCount(long followCount) {
        this.mFollowCount = followCount;
    }

    /**
     * Overwrites the whole relation code. For example, a relation of 2 becomes 0 after
     * setFollowed(false), and 1 after setFollowed(true).
     */
    public void setFollowed(boolean followed) {
        this.mRelation = followed ? 1 : 0;
    }

    public void setFrameUrl(String frameUrl) {
        this.mFrameUrl = frameUrl;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setItemCount(long itemCount) {
        this.mItemCount = itemCount;
    }

    public void setLabels(List<String> labels) {
        this.mLabels = labels;
    }

    public void setLevel(int level) {
        this.mLevel = level;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setPage(String page) {
        this.mPage = page;
    }

    public void setPlayCount(long playCount) {
        this.mPlayCount = playCount;
    }

    public void setPreference(String preference) {
        this.mPreference = preference;
    }

    public void setPreferenceName(String preferenceName) {
        this.mPreferenceName = preferenceName;
    }

    public void setReason(String reason) {
        this.mReason = reason;
    }

    public void setReferrer(String referrer) {
        this.mReferrer = referrer;
    }

    /**
     * Setting 1 here makes isFollowed return true, the same as calling setFollowed(true).
     */
    public void setRelation(int relation) {
        this.mRelation = relation;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show through
     * getSZCards.
     */
    public void setSZCards(List<SZCard> szCards) {
        this.mSZCards = szCards;
    }

    /**
     * Stores the raw string unchecked; getStatus interprets it when read.
     */
    public void setStatus(String status) {
        this.mStatus = status;
    }
}
