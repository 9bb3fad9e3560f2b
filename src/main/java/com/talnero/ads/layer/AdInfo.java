package com.talnero.ads.layer;

import com.talnero.ads.base.AdItem;

/**
 * An ad layer (slot) to load, by its id, with extras that go along with the request. As an ad
 * item its ad id and placement are the layer id.
 */
public class AdInfo extends AdItem {
    private final String layerId;
    /** The ad unit this load asks for, and the id of the request. */
    public String unitId;
    public String requestId;
    /** Extra info about the request that its reports carry, as text. */
    public String extraInfo;

    public AdInfo(String layerId) {
        super(layerId, layerId);
        this.layerId = layerId;
    }

    public String getLayerId() {
        return layerId;
    }

    public String getString(String key) {
        return getExtra(key);
    }

    public String getString(String key, String defaultValue) {
        String value = getExtra(key);
        return value == null ? defaultValue : value;
    }

    public long getLong(String key, long defaultValue) {
        try {
            return Long.parseLong(getExtra(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public int getInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(getExtra(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getExtra(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    /** The ad's format that the load asks for, such as "banner-320x50" ("ad_style"). */
    public void setAdStyle(String style) {
        putExtra("ad_style", style);
    }

    /** The kind of ad that the load is for ("itl", "rwd", ...; "ad_type"). */
    public void setType(String type) {
        putExtra("ad_type", type);
    }

    /** The shown ad closes through a dialog ("use_dialog_closer"). */
    public void useDialogCloser() {
        putExtra("use_dialog_closer", true);
    }

    /** The "rld" extra of the request. */
    public String getRld() {
        return getExtra("rld");
    }

    /** The "p2s" extra of the request. */
    public String getP2s() {
        return getExtra("p2s");
    }
}
