package com.talnero.video.stagger.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.talnero.imageloader.ImageViewStatsTarget;

public class StaggerImageTarget extends ImageViewStatsTarget<Drawable> {
    private String url2;
    private boolean useCache;

    /**
     * Returns the constructor's second string. The fifth string goes to the superclass instead.
     */
    @Override
    protected String getPortal() {
        return this.url2;
    }

    @Override
    protected boolean isFromCache() {
        return this.useCache;
    }

    /**
     * The flag z is what isFromCache reports.
     */
    public StaggerImageTarget(ImageView imageView, String str, String str2, boolean z, String str3) {
        super(imageView, str, str3, null);
        this.url2 = str2;
        this.useCache = z;
    }
}
