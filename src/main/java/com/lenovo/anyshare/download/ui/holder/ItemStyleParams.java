/*
 * Holds row styling for one content type: sizes plus resource ids for texts, colors, the checked
 * icon and placeholders. forContentType builds one instance per type on its first request from the
 * application's resources. It then caches that instance in a static map, so later calls share the
 * same mutable object. Apart from contentType, each type receives identical values.
 */
package com.lenovo.anyshare.download.ui.holder;

import android.content.res.Resources;

import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.ContentType;

import java.util.HashMap;

import video.watchit.R;

public class ItemStyleParams {

    public ContentType contentType = ContentType.VIDEO;

    public int thumbWidth;
    public int thumbHeight;
    public int iconWidth;
    public int iconHeight;
    public int coverWidth;
    public int coverHeight;
    public boolean showExtra;

    public int primaryTextRes;
    public int secondaryTextRes;
    public int actionTextRes;
    public int statusTextRes;
    public int thumbnailMarginRes;

    public int colorRes;
    public int checkedIconRes;

    public int placeholderRes;
    public int videoPlaceholderRes;
    public int musicPlaceholderRes;
    public int defaultIconRes;
    public int processingColorRes;
    public int errorTip;


    /**
     * Keyed by content type with an initial capacity of 4. Entries are never removed, so each
     * style lives for the rest of the process.
     */
    private static HashMap<ContentType, ItemStyleParams> styleCache = new HashMap<>(4);

    public static ItemStyleParams forContentType(ContentType type) {
        ItemStyleParams style = styleCache.get(type);
        if (style == null) {
            style = new ItemStyleParams();
            style.contentType = type;
            Resources resources = AppContext.getContext().getResources();
            resources.getDimensionPixelSize(R.dimen.u3);
            resources.getDimensionPixelSize(R.dimen.u3);

            int iconWidth = resources.getDimensionPixelSize(R.dimen.gh);
            // Height follows from the width at a width-to-height ratio of 1.78, truncated to an
            // int. For example, 100 px wide gives 56 px, since 56.18 is cut down. Thumbnail, icon
            // and cover sizes all reuse this pair.
            int iconHeight = (int)(iconWidth / 1.78);
            style.thumbWidth = iconWidth;
            style.thumbHeight = iconHeight;
            style.iconWidth = iconWidth;
            style.iconHeight = iconHeight;
            style.coverWidth = iconWidth;
            style.coverHeight = iconHeight;
            style.showExtra = false;

            style.primaryTextRes = R.string.oa;
            style.secondaryTextRes = R.string.nm;
            style.actionTextRes = R.string.ok;
            style.statusTextRes = R.string.oh;
            style.thumbnailMarginRes = R.dimen.u4;
            style.colorRes = R.color.hj;
            style.checkedIconRes = R.drawable.mx;

            style.placeholderRes = R.drawable.al0;

            style.videoPlaceholderRes = R.drawable.s4;
            style.musicPlaceholderRes = R.drawable.s7;
            style.defaultIconRes = R.drawable.mu;
            style.processingColorRes = R.color.hj;
            style.errorTip = R.string.download_failed;
            styleCache.put(type, style);
        }
        return style;
    }

}
