/*
 * Maps a content type to the resource id that DownloadingUiRefreshTask passes to loadThumbnail.
 * MUSIC gets a drawable and every other type a single color resource. A null type throws
 * NullPointerException at the switch.
 */
package com.lenovo.anyshare.download.ui;

import com.talnero.core.lang.ContentType;

import video.watchit.R;

public class DownloadIcons {
    public static int getIconResId(ContentType type) {
        int iconResId;
        switch (type) {
            case VIDEO:
                iconResId = R.color.bs;
                break;
            case MUSIC:
                return R.drawable.a_w;
            case PHOTO:
                iconResId = R.color.bs;
                break;
            case APP:
                iconResId = R.color.bs;
                break;
            default:
                iconResId = R.color.bs;
                break;
        }
        return iconResId;
    }
}
