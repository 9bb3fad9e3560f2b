package com.talnero.entity;

import android.graphics.Bitmap;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A tab of the home navigation: its id, title, the collection it shows ("value") and, when its
 * icons are images, their addresses and the pixels loaded for them. The bitmaps are rebuilt from
 * the kept pixels after the entry is read back.
 */
public class NaviEntity implements Serializable {
    /** How an entry came to be in the navigation. */
    public enum EntryType {
        FIXED
    }

    private final String id;
    private final String title;
    private final String value;
    private final boolean isDefault;
    private final EntryType entryType;
    private String type;
    private boolean buildIn;
    private boolean imageOpen;
    private String selectImageUrl;
    private String unSelectImageUrl;
    private int selectImageWidth;
    private int selectImageHeight;
    private Bitmap.Config selectImageConfig;
    private byte[] selectBitmapBytes;
    private int unSelectImageWidth;
    private int unSelectImageHeight;
    private Bitmap.Config unselectImageConfig;
    private byte[] unSelectBitmapBytes;
    private transient Bitmap selectBitmap;
    private transient Bitmap unSelectBitmap;

    public NaviEntity(String id, String title, boolean isDefault, EntryType entryType) {
        this.id = id;
        this.title = title;
        this.value = id;
        this.isDefault = isDefault;
        this.entryType = entryType;
    }

    /** An entry that shows the collection {@code value}, of the given type (e.g. "tab_subs"). */
    public NaviEntity(String id, String title, String value, String type, EntryType entryType) {
        this.id = id;
        this.title = title;
        this.value = value;
        this.isDefault = false;
        this.entryType = entryType;
        this.type = type;
    }

    public NaviEntity(JSONObject json) {
        this.id = json.optString("id");
        this.title = json.optString("title");
        this.value = json.optString("value", id);
        this.isDefault = json.optBoolean("default");
        this.entryType = EntryType.FIXED;
        this.type = json.optString("type", null);
        this.imageOpen = json.optBoolean("image_open");
        this.selectImageUrl = json.optString("select_image_url", null);
        this.unSelectImageUrl = json.optString("unselect_image_url", null);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public EntryType getEntryType() {
        return entryType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isBuildIn() {
        return buildIn;
    }

    public void setBuildIn() {
        this.buildIn = true;
    }

    public boolean isImageOpen() {
        return imageOpen;
    }

    public String getSelectImageUrl() {
        return selectImageUrl;
    }

    public String getUnSelectImageUrl() {
        return unSelectImageUrl;
    }

    public int getSelectImageWidth() {
        return selectImageWidth;
    }

    public void setSelectImageWidth(int width) {
        this.selectImageWidth = width;
    }

    public int getSelectImageHeight() {
        return selectImageHeight;
    }

    public void setSelectImageHeight(int height) {
        this.selectImageHeight = height;
    }

    public Bitmap.Config getSelectImageConfig() {
        return selectImageConfig;
    }

    public void setSelectImageConfig(Bitmap.Config config) {
        this.selectImageConfig = config;
    }

    public byte[] getSelectBitmapBytes() {
        return selectBitmapBytes;
    }

    public void setSelectBitmapBytes(byte[] bytes) {
        this.selectBitmapBytes = bytes;
    }

    public int getUnSelectImageWidth() {
        return unSelectImageWidth;
    }

    public void setUnSelectImageWidth(int width) {
        this.unSelectImageWidth = width;
    }

    public int getUnSelectImageHeight() {
        return unSelectImageHeight;
    }

    public void setUnSelectImageHeight(int height) {
        this.unSelectImageHeight = height;
    }

    public Bitmap.Config getUnselectImageConfig() {
        return unselectImageConfig;
    }

    public void setUnselectImageConfig(Bitmap.Config config) {
        this.unselectImageConfig = config;
    }

    public byte[] getUnSelectBitmapBytes() {
        return unSelectBitmapBytes;
    }

    public void setUnSelectBitmapBytes(byte[] bytes) {
        this.unSelectBitmapBytes = bytes;
    }

    public Bitmap getSelectBitmap() {
        return selectBitmap;
    }

    public void setSelectBitmap(Bitmap bitmap) {
        this.selectBitmap = bitmap;
    }

    public Bitmap getUnSelectBitmap() {
        return unSelectBitmap;
    }

    public void setUnSelectBitmap(Bitmap bitmap) {
        this.unSelectBitmap = bitmap;
    }
}
