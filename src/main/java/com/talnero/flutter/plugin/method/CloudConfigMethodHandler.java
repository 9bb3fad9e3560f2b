/*
 * Reads remote config values by key through ConfigHelper, typed as boolean, 32-bit int, 64-bit
 * long or string, each with a default supplied by the caller. hasConfig tells callers whether the
 * key is present at all.
 */
package com.talnero.flutter.plugin.method;

import android.content.Context;

import com.talnero.core.ConfigHelper;

import funu.RequestHolder;

public class CloudConfigMethodHandler extends RequestHolder {
    public CloudConfigMethodHandler(Context context) {
        super(context);
    }

    public boolean getBooleanConfig(String key, boolean defaultValue) {
        return ConfigHelper.getBooleanConfig(this.mContext, key, defaultValue);
    }

    /**
     * Int32 maps to getIntConfig and Int64 maps to getLongConfig, matching the Java int and long
     * widths.
     */
    public int getInt32Config(String key, int defaultValue) {
        return ConfigHelper.getIntConfig(this.mContext, key, defaultValue);
    }

    public long getInt64Config(String key, long defaultValue) {
        return ConfigHelper.getLongConfig(this.mContext, key, defaultValue);
    }

    public String getStringConfig(String key, String defaultValue) {
        return ConfigHelper.getStringConfig(this.mContext, key, defaultValue);
    }

    public boolean hasConfig(String key) {
        return ConfigHelper.hasConfig(this.mContext, key);
    }
}
