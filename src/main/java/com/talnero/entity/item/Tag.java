/*
 * Serializable data holder for a tag, filled by Gson, whose @SerializedName annotations map
 * snake_case JSON keys onto the fields. It also serves as a FollowableItem: follow state is
 * derived lazily from relation and can then be overridden, validity comes from status, and the
 * type it reports is the constant "keyword". copy builds a new Tag that shares its nested objects
 * with the original.
 */
package com.talnero.entity.item;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talnero.entity.item.info.SZSubscriptionAccount;

import java.io.Serializable;
import java.util.List;

public class Tag implements Serializable, FollowableItem {
    public String id;
    public String type;
    @SerializedName("sub_type")
    public String subType;
    public String name;
    public String version;
    @SerializedName("max_version")
    public String maxVersion;
    public int original;
    /**
     * 1 is read as followed by isFollowed; the -1 default counts as not followed.
     */
    public int relation = -1;
    public Img img;
    @SerializedName("bg_img")
    public Img bgImg;
    public long duration;
    @SerializedName("play_count")
    public long playCount;
    @SerializedName("original_first")
    private int originalFirst;
    public Source source;
    @SerializedName("share_url")
    public String shareUrl;
    @SerializedName("view_count")
    public long viewCount;
    @SerializedName("author")
    @Expose(deserialize = false)
    public SZSubscriptionAccount author;

    @SerializedName("extra_info")
    public ExtraInfo extraInfo;

    public String abTestEx;
    public String pageEx;
    public String referrerEx;


    @SerializedName("hashtag_type")
    private String hashTagType;
    @SerializedName("follower_count")
    private long followerCount;
    @SerializedName("item_count")
    private long itemCount;
    private String page;
    /**
     * Defaults to 1, the value isValid accepts, so a tag built without a status counts as valid.
     */
    private int status = 1;
    private String abtest;
    /**
     * Boxed so null can mean "not decided yet"; isFollowed fills it from relation on first read.
     */
    private Boolean isFollowed;
    private boolean showToast = true;
    public boolean hasShow = false;

    /**
     * Shallow copy: img, bgImg, source and author are shared by reference. version, maxVersion,
     * viewCount, extraInfo and hasShow keep their defaults. type is taken from getType, so the
     * copy's type field is always "keyword".
     */
    public Tag copy() {
        Tag tag = new Tag();
        tag.id = getId();
        tag.type = getType();
        tag.subType = this.subType;
        tag.name = this.name;
        tag.img = this.img;
        tag.original = this.original;
        tag.status = this.status;
        tag.duration = this.duration;
        tag.playCount = this.playCount;
        tag.hashTagType = this.hashTagType;
        tag.originalFirst = this.originalFirst;
        tag.source = this.source;
        tag.relation = this.relation;
        tag.followerCount = this.followerCount;
        tag.page = this.page;
        tag.abtest = this.abtest;
        tag.itemCount = this.itemCount;
        tag.isFollowed = this.isFollowed;
        tag.showToast = this.showToast;
        tag.abTestEx = this.abTestEx;
        tag.pageEx = this.pageEx;
        tag.referrerEx = this.referrerEx;
        tag.bgImg = this.bgImg;
        tag.author = this.author;
        tag.shareUrl = this.shareUrl;
        return tag;
    }

    public boolean isOfficialHashTag() {
        return "official".equals(hashTagType);
    }

    @Override
    public boolean isFollowed() {
        if (isFollowed == null) {
            isFollowed = relation == 1;
        }
        return isFollowed;
    }

    @Override
    public void setIsFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed;
    }

    @Override
    public long getFollowCount() {
        return this.followerCount;
    }

    @Override
    public String getPage() {
        return this.page;
    }

    @Override
    public void setFollowCount(long count) {

    }

    @Override
    public boolean isValid() {
        return this.status == 1;
    }

    @Override
    public String getType() {
        return "keyword";
    }


    @Override
    public String getId() {
        return this.id;
    }

    public boolean isOriginal() {
        return this.original == 1;
    }

    public String getAbTest() {
        return abtest;
    }

    /**
     * Null when no source object was set.
     */
    public String getDownloadUrl(){
        return this.source == null ? null : this.source.downloadUrl;
    }

    /**
     * Null when no image object was set.
     */
    public String getAvatar() {
        return this.img == null ? null : this.img.defaultUrl;
    }

    @Override
    public void setShowToast(boolean isShow) {
        this.showToast = isShow;
    }

    @Override
    public boolean showToast() {
        return this.showToast;
    }

    @Override
    public String getReferrer() {
        return null;
    }

    public long getItemCount() {
        return itemCount;
    }

    /**
     * Gson-mapped file location of the tag's resource, with size and download address.
     */
    public static class Source implements Serializable {
        public String url;
        public String path;
        @SerializedName("filesize")
        public long fileSize;
        @SerializedName("download_url")
        public String downloadUrl;
    }

    /**
     * Gson-mapped image holding only the default address used by getAvatar.
     */
    public static class Img implements Serializable {
        @SerializedName("default_url")
        public String defaultUrl;
    }

    /**
     * Gson-mapped extra data holding trigger codes, a bundle path and a list of type entries.
     */
    public static class ExtraInfo implements Serializable {
        public PropTypeInfo propTypeInfo;
        public static class PropTypeInfo implements Serializable {
            public int triggerCode;
            public String firstTriggerCode;
            public String secondTriggerCode;
            public List<TypelistBean> typelist;

            public String bundlepath;

            public static class TypelistBean implements Serializable
            {
                @SerializedName("type")
                public String typeX;
                public List<String> subtypeList;
            }
        }

    }
}
