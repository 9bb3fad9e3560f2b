package com.talnero.ads.sharemob.internal;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The advertised app's details for its store-style landing page ("ad_detail").
 */
public class AdDetail {
    private final JSONObject json;

    AdDetail(JSONObject json) {
        this.json = json;
    }

    /** One of the app's screenshots on its store-style landing page, with its size in px. */
    public static class ImageInfo {
        public int width;
        public int height;
        String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /** The app's gallery: its screenshots and, by the same index, the link each one opens. */
    public static class ItemInfo {
        public List<ImageInfo> images = new ArrayList<>();
        List<String> clickUrls = new ArrayList<>();

        public List<String> getClickUrls() {
            return clickUrls;
        }
    }
}
