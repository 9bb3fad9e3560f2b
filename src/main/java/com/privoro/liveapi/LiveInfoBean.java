/*
 * Holds one live stream's description as read from JSON by Gson through the @SerializedName keys,
 * and lets it move between Android components as a Parcelable. The outer bean owns nested value
 * types: Image, Subscription, PullStreams with three Source entries, Action, and ExtraProperties
 * with a list of Label. When the outer writeToParcel runs, it hands the same Parcel to each nested
 * object, which flattens its own fields. Each writeToParcel and its matching Parcel constructor
 * must handle the same fields in the same order with the same primitive kinds, because a parcel
 * stores no field names.
 */
package com.privoro.liveapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills fields by JSON key name, so a key missing from the payload leaves the Java default:
 * null for objects and strings, 0 for numbers, false for booleans.
 */
public class LiveInfoBean implements Parcelable {

    /**
     * The JSON key "id" lands in liveId, and toString prints it back under the label id.
     */
    @SerializedName("id")
    public String liveId;
    @SerializedName("title")
    public String title;
    @SerializedName("style")
    public String style;
    @SerializedName("item_type")
    public String itemType;
    @SerializedName("img")
    public Image image;
    @SerializedName("anchor_id")
    public String anchorId;
    @SerializedName("room_id")
    public int roomId;
    @SerializedName("stream_id")
    public String streamId;
    @SerializedName("view_count")
    public int viewCount;
    @SerializedName("hot")
    public int hot;
    @SerializedName("categories")
    public List<String> categories;
    @SerializedName("status")
    public int status;
    @SerializedName("subscription")
    public Subscription subscription;
    /**
     * author reuses the Subscription type, so author and subscription are parceled and read back
     * in exactly the same way.
     */
    @SerializedName("author")
    public Subscription author;
    @SerializedName("pull_stream")
    public PullStreams pullStreams;
    @SerializedName("game_placement")
    public int gamePlacement;
    @SerializedName("action")
    public Action action;
    @SerializedName("action_type")
    public String actionType;
    @SerializedName("player_type")
    public String playerType;
    @SerializedName("camera_open")
    public int cameraOpen;
    @SerializedName("player_icon")
    public String playerIcon;
    @SerializedName("share_url")
    public String shareUrl;
    @SerializedName("support_share")
    public boolean supportShare;
    @SerializedName("support_download")
    public boolean supportDownload;
    @SerializedName("abtest")
    public String abtest;
    @SerializedName("accept_link")
    public int acceptLink;
    @SerializedName("extra_properties")
    public ExtraProperties extraProperties;

    @SerializedName("portal")
    public String portal;
    @SerializedName("extra_data")
    public String extraData;
    @SerializedName("notice")
    public String notice;

    @SerializedName("start_tsp")
    public long startTsp;

    /**
     * Builds an empty bean with every field at its Java default; this no-argument constructor is
     * the only public one, since the Parcel constructor is protected.
     */
    public LiveInfoBean() {
    }

    @Override
    public String toString() {
        // Labels differ from the field names in places: style prints as orientation and
        // pullStreams as streams. startTsp is not printed. Image, Subscription, Action and
        // ExtraProperties declare no toString of their own, so they print with Object's default
        // class-name-and-hash form.
        return "LiveInfoBean{" +
            "id='" + liveId + '\'' +
            ", title='" + title + '\'' +
            ", orientation='" + style + '\'' +
            ", itemType='" + itemType + '\'' +
            ", image=" + image +
            ", anchorId='" + anchorId + '\'' +
            ", roomId=" + roomId +
            ", streamId='" + streamId + '\'' +
            ", viewCount=" + viewCount +
            ", hot=" + hot +
            ", categories=" + categories +
            ", status=" + status +
            ", subscription=" + subscription +
            ", author=" + author +
            ", streams=" + pullStreams +
            ", gamePlacement=" + gamePlacement +
            ", action=" + action +
            ", actionType='" + actionType + '\'' +
            ", playerType='" + playerType + '\'' +
            ", cameraOpen=" + cameraOpen +
            ", playerIcon='" + playerIcon + '\'' +
            ", shareUrl='" + shareUrl + '\'' +
            ", isSupportShare=" + supportShare +
            ", isSupportDownload=" + supportDownload +
            ", abtest='" + abtest + '\'' +
            ", acceptLink=" + acceptLink +
            ", extraProperties=" + extraProperties +
            ", portal='" + portal + '\'' +
            ", extraData='" + extraData + '\'' +
            ", notice='" + notice + '\'' +
            '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence below is the wire format. The constructor at 157 reads it back strictly by
        // position, so adding, removing or reordering a write here needs the same change there.
        dest.writeString(this.liveId);
        dest.writeString(this.title);
        dest.writeString(this.style);
        dest.writeString(this.itemType);
        // writeParcelable stores the object's class name before its contents, or a null marker, so
        // a missing image survives the round trip as null.
        dest.writeParcelable(this.image, flags);
        dest.writeString(this.anchorId);
        dest.writeInt(this.roomId);
        dest.writeString(this.streamId);
        dest.writeInt(this.viewCount);
        dest.writeInt(this.hot);
        // writeStringList writes a count followed by each string, and a null list is written as -1
        // so it can come back as null.
        dest.writeStringList(this.categories);
        dest.writeInt(this.status);
        dest.writeParcelable(this.subscription, flags);
        dest.writeParcelable(this.author, flags);
        dest.writeParcelable(this.pullStreams, flags);
        dest.writeInt(this.gamePlacement);
        dest.writeParcelable(this.action, flags);
        dest.writeString(this.actionType);
        dest.writeString(this.playerType);
        dest.writeInt(this.cameraOpen);
        dest.writeString(this.playerIcon);
        dest.writeString(this.shareUrl);
        // Parcel has no boolean write here, so each flag goes out as one byte, 1 for true and 0
        // for false.
        dest.writeByte((byte) (this.supportShare ? 1 : 0));
        dest.writeByte((byte) (this.supportDownload ? 1 : 0));
        dest.writeString(this.abtest);
        dest.writeInt(this.acceptLink);
        dest.writeParcelable(this.extraProperties, flags);
        dest.writeString(this.portal);
        dest.writeString(this.extraData);
        dest.writeString(this.notice);
        dest.writeLong(this.startTsp);
    }

    /**
     * Rebuilds the bean by reading values in write order. If one extra int were written after
     * roomId without a matching read, streamId would consume bytes meant for that int, and every
     * later field would be shifted. The constructor is protected, so only this package or
     * subclasses can call it.
     */
    protected LiveInfoBean(Parcel in) {
        this.liveId = in.readString();
        this.title = in.readString();
        this.style = in.readString();
        this.itemType = in.readString();
        // The class loader lets the parcel resolve the class name stored by writeParcelable and
        // reach that class's CREATOR.
        this.image = in.readParcelable(Image.class.getClassLoader());
        this.anchorId = in.readString();
        this.roomId = in.readInt();
        this.streamId = in.readString();
        this.viewCount = in.readInt();
        this.hot = in.readInt();
        // Returns a new ArrayList of the written strings, or null when the count written was -1.
        this.categories = in.createStringArrayList();
        this.status = in.readInt();
        this.subscription = in.readParcelable(Subscription.class.getClassLoader());
        this.author = in.readParcelable(Subscription.class.getClassLoader());
        this.pullStreams = in.readParcelable(PullStreams.class.getClassLoader());
        this.gamePlacement = in.readInt();
        this.action = in.readParcelable(Action.class.getClassLoader());
        this.actionType = in.readString();
        this.playerType = in.readString();
        this.cameraOpen = in.readInt();
        this.playerIcon = in.readString();
        this.shareUrl = in.readString();
        // Any nonzero byte reads as true, matching the 1/0 encoding used in writeToParcel.
        this.supportShare = in.readByte() != 0;
        this.supportDownload = in.readByte() != 0;
        this.abtest = in.readString();
        this.acceptLink = in.readInt();
        this.extraProperties = in.readParcelable(ExtraProperties.class.getClassLoader());
        this.portal = in.readString();
        this.extraData = in.readString();
        this.notice = in.readString();
        // startTsp is read last as a long, pairing with the final writeLong in writeToParcel.
        this.startTsp = in.readLong();
    }

    /**
     * Android finds this static field named CREATOR when it unparcels a LiveInfoBean. The work is
     * delegated to LiveInfoBeanCreator.
     */
    public static final Creator<LiveInfoBean> CREATOR = new LiveInfoBeanCreator();


    /**
     * Image describes the cover picture: two URL strings and pixel dimensions taken from the img
     * object.
     */
    public static class Image implements Parcelable {
        @SerializedName("default_first_url") public String defaultFirstUrl;
        @SerializedName("default_url") public String defaultUrl;
        @SerializedName("width") public int width;
        @SerializedName("height") public int height;

        /**
         * defaultUrl is read before defaultFirstUrl, which is the reverse of declaration order but
         * matches writeToParcel at 214. Both are strings, so changing only one side would silently
         * swap the two URLs rather than fail.
         */
        protected Image(Parcel in) {
            this.defaultUrl = in.readString();
            this.defaultFirstUrl = in.readString();
            this.width = in.readInt();
            this.height = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.defaultUrl);
            dest.writeString(this.defaultFirstUrl);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
        }

        /**
         * Like the outer CREATOR, this field is what readParcelable on Image.class's loader looks
         * up by name.
         */
        public static final Creator<Image> CREATOR = new LiveInfoImageCreator();
    }

    /**
     * Shared shape for both the subscription and author objects of the outer bean.
     */
    public static class Subscription implements Parcelable {
        @SerializedName("id") public String subscriptionId;
        @SerializedName("name") public String name;
        @SerializedName("avatar") public String avatar;
        @SerializedName("display") public boolean display;
        @SerializedName("level") public int level;
        @SerializedName("follower_count") public int followerCount;
        @SerializedName("status") public String status;
        @SerializedName("followed") public boolean followed;
        @SerializedName("description") public String description;
        @SerializedName("relation") public int relation;


        protected Subscription(Parcel in) {
            this.subscriptionId = in.readString();
            this.name = in.readString();
            this.avatar = in.readString();
            // display and followed travel as single bytes, written as 1 or 0 and read as
            // nonzero-is-true.
            this.display = in.readByte() != 0;
            this.level = in.readInt();
            this.followerCount = in.readInt();
            this.status = in.readString();
            this.followed = in.readByte() != 0;
            this.description = in.readString();
            this.relation = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.subscriptionId);
            dest.writeString(this.name);
            dest.writeString(this.avatar);
            dest.writeByte((byte) (this.display ? 1 : 0));
            dest.writeInt(this.level);
            dest.writeInt(this.followerCount);
            dest.writeString(this.status);
            dest.writeByte((byte) (this.followed ? 1 : 0));
            dest.writeString(this.description);
            dest.writeInt(this.relation);
        }

        public static final Creator<Subscription> CREATOR = new LiveInfoSubscriptionCreator();
    }

    /**
     * Groups one Source per transport key: rtmp, hls and flv. Any of them may be absent in the
     * JSON and is then null.
     */
    public static class PullStreams implements Parcelable {
        @SerializedName("rtmp") public Source rtmp;
        @SerializedName("hls") public Source hls;
        @SerializedName("flv") public Source flv;

        /**
         * Each of the three reads uses Source's class loader, and a null written by
         * writeParcelable comes back as null. That lets a partial set of transports round-trip.
         */
        protected PullStreams(Parcel in) {
            this.rtmp = in.readParcelable(Source.class.getClassLoader());
            this.hls = in.readParcelable(Source.class.getClassLoader());
            this.flv = in.readParcelable(Source.class.getClassLoader());
        }

        @Override
        public String toString() {
            return "PullStreams{" +
                "rtmp=" + rtmp +
                ", hls=" + hls +
                ", flv=" + flv +
                '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.rtmp, flags);
            dest.writeParcelable(this.hls, flags);
            dest.writeParcelable(this.flv, flags);
        }

        public static final Creator<PullStreams> CREATOR = new LiveInfoPullStreamsCreator();
    }

    /**
     * Five string variants of one stream, taken from the keys original, high, medium, low and
     * audio. Because all of them are strings written and read in the same fixed order, a null
     * entry round-trips as null.
     */
    public static class Source implements Parcelable {
        @SerializedName("original") public String original;
        @SerializedName("high") public String high;
        @SerializedName("medium") public String medium;
        @SerializedName("low") public String low;
        @SerializedName("audio") public String audio;

        protected Source(Parcel in) {
            this.original = in.readString();
            this.high = in.readString();
            this.medium = in.readString();
            this.low = in.readString();
            this.audio = in.readString();
        }

        @Override
        public String toString() {
            return "Source{" +
                "original='" + original + '\'' +
                ", high='" + high + '\'' +
                ", medium='" + medium + '\'' +
                ", low='" + low + '\'' +
                ", audio='" + audio + '\'' +
                '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.original);
            dest.writeString(this.high);
            dest.writeString(this.medium);
            dest.writeString(this.low);
            dest.writeString(this.audio);
        }

        public static final Creator<Source> CREATOR = new LiveInfoSourceCreator();
    }

    /**
     * Wraps only the type string from the action object; the outer bean keeps a separate
     * actionType string.
     */
    public static class Action implements Parcelable {
        @SerializedName("type") public String type;

        protected Action(Parcel in) {
            this.type = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
        }

        public static final Creator<Action> CREATOR = new LiveInfoActionCreator();
    }

    /**
     * Extra stream settings mostly encoded as ints, plus string identifiers and a list of Label.
     */
    public static class ExtraProperties implements Parcelable {
        @SerializedName("stream_type") public int streamType;
        @SerializedName("seat_num") public int seatNum;
        @SerializedName("apply_for_link") public int applyForLink;
        @SerializedName("top_category_id") public String topCategoryId;
        @SerializedName("labels") public List<Label> labels;
        @SerializedName("pk_id") public String pkId;
        @SerializedName("pk_full_screen") public int pkFullScreen;
        @SerializedName("prefer_rtc") public String preferRtc;
        @SerializedName("join_link") public int joinLink;
        @SerializedName("red_envelope") public int redEnvelope;

        protected ExtraProperties(Parcel in) {
            this.streamType = in.readInt();
            this.seatNum = in.readInt();
            this.applyForLink = in.readInt();
            this.topCategoryId = in.readString();
            // createTypedArrayList builds each element with Label.CREATOR directly, because no
            // class names were stored. That is why the list must be written with writeTypedList at
            // 405 and not with a call that records class names. A count of -1 yields a null list.
            this.labels = in.createTypedArrayList(Label.CREATOR);
            this.pkId = in.readString();
            this.pkFullScreen = in.readInt();
            this.preferRtc = in.readString();
            this.joinLink = in.readInt();
            this.redEnvelope = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.streamType);
            dest.writeInt(this.seatNum);
            dest.writeInt(this.applyForLink);
            dest.writeString(this.topCategoryId);
            // Writes the element count, then each Label's own writeToParcel output, or -1 when
            // labels is null.
            dest.writeTypedList(this.labels);
            dest.writeString(this.pkId);
            dest.writeInt(this.pkFullScreen);
            dest.writeString(this.preferRtc);
            dest.writeInt(this.joinLink);
            dest.writeInt(this.redEnvelope);
        }

        public static final Creator<ExtraProperties> CREATOR = new LiveInfoExtraPropertiesCreator();
    }

    /**
     * One badge from the labels array: a title, an icon string and an int type.
     */
    public static class Label implements Parcelable {
        @SerializedName("title") public String title;
        @SerializedName("icon") public String icon;
        @SerializedName("type") public int type;

        protected Label(Parcel in) {
            this.title = in.readString();
            this.icon = in.readString();
            this.type = in.readInt();
        }

        @Override
        public String toString() {
            return "Label{" +
                "title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", type=" + type +
                '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Label writes its fields with no class header, because it is only written through the
         * typed list of ExtraProperties.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.icon);
            dest.writeInt(this.type);
        }

        public static final Creator<Label> CREATOR = new LiveInfoLabelCreator();
    }
}
