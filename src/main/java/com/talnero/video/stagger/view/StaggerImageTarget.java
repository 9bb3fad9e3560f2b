/*
 * ImageView stats target whose portal and from-cache values come from the constructor and not from
 * the base class.
 */
package com.talnero.video.stagger.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.talnero.imageloader.ImageViewStatsTarget;

public class StaggerImageTarget extends ImageViewStatsTarget<Drawable> {
    private String url2;
    private boolean useCache;

    @Override
    protected String getPortal() {
        return this.url2;
    }

    @Override
    protected boolean isFromCache() {
        return this.useCache;
    }

    /**
     * The flag fromCache is what isFromCache reports.
     */
    public StaggerImageTarget(ImageView imageView, String url, String portal, boolean fromCache, String tag) {
        // The tag goes to the base class with a null fourth argument, and portal is kept for
        // getPortal.
        super(imageView, url, tag, null);
        this.url2 = portal;
        this.useCache = fromCache;
    }
}
