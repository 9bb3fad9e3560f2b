/*
 * Holds one downloadable item (its url, priority, expiry, file type and an extra string) and
 * converts it to and from JSON and an Android Parcel. parseJson and toJson use the same five keys,
 * so toJson output parses back. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them.
 */
package com.talnero.ads.source.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class SourceItem implements Parcelable {
    private String downloadUrl;
    private int priority;
    private long expireTime;
    private int fileType;

    private String extra;


    public SourceItem() {

    }

    /**
     * Fills fields in the order downloadUrl, expire, priority, fileType, extra. A malformed string
     * or a missing key stops at that point with no error, so the earlier fields are set and the
     * rest keep their old values.
     */
    public void parseJson(String json) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            downloadUrl = jsonObject.getString("downloadUrl");
            expireTime = jsonObject.getLong("expire");
            priority = jsonObject.getInt("priority");
            fileType = jsonObject.getInt("fileType");
            extra = jsonObject.getString("extra");
        } catch (Exception e) {

        }
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getExtra() {
        return extra;
    }

    public int getFileType() {
        return fileType;
    }

    public SourceItem(String downloadUrl, long expireTime, int priority, int fileType, String extra) {
        this.downloadUrl = downloadUrl;
        this.expireTime = expireTime;
        this.priority = priority;
        this.fileType = fileType;
        this.extra = extra;
    }


    /**
     * Gives an empty string instead of JSON if any put throws.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("downloadUrl", downloadUrl);
            jsonObject.put("expire", expireTime);
            jsonObject.put("priority", priority);
            jsonObject.put("fileType", fileType);
            jsonObject.put("extra", extra);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The read order must stay string, long, int, int, string to match writeToParcel; any mismatch
     * misreads every later field.
     */
    protected SourceItem(Parcel in) {
        downloadUrl = in.readString();
        expireTime = in.readLong();
        priority = in.readInt();
        fileType = in.readInt();
        extra = in.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(downloadUrl);
        dest.writeLong(expireTime);
        dest.writeInt(priority);
        dest.writeInt(fileType);
        dest.writeString(extra);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<SourceItem> CREATOR = new SourceItemCreator();

}
