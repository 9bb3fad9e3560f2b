package com.talnero.entity.item.info;

import org.json.JSONObject;

/**
 * An image of an item: its address, a thumbnail address, a name and its size.
 */
public class ItemImage {
    private final String url;
    private final String thumbnail;
    private final String name;
    private final int width;
    private final int height;

    public ItemImage(JSONObject json) {
        this.url = json.optString("url", null);
        this.thumbnail = json.optString("thumbnail", url == null ? "" : url);
        this.name = json.optString("name");
        this.width = json.optInt("width");
        this.height = json.optInt("height");
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
