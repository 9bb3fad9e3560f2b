package com.talnero.core.stats;

import android.net.NetworkInfo;
import android.text.TextUtils;

/** A network's description for reports: its type, its subtype when it has one, and its state. */
public class NetworkInfoFormatter {
    public static String format(NetworkInfo info) {
        if (info == null) {
            return "";
        }
        StringBuilder text = new StringBuilder(info.getTypeName());
        if (!TextUtils.isEmpty(info.getSubtypeName())) {
            text.append('_').append(info.getSubtypeName());
        }
        return text.append('_').append(info.getState()).toString();
    }
}
