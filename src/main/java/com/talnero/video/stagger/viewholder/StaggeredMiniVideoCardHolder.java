/*
 * Reuses the video card holder through both its constructors and changes only the default cover
 * ratio, which it fixes at 0.5625, that is 9 divided by 16.
 */
package com.talnero.video.stagger.viewholder;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;

public class StaggeredMiniVideoCardHolder extends StaggeredVideoCardHolder {
    public StaggeredMiniVideoCardHolder(ViewGroup parent, String color, RequestManager mImageRequestManager, boolean showMore) {
        super(parent, color, mImageRequestManager, showMore);
    }

    public StaggeredMiniVideoCardHolder(ViewGroup parent, int id, String color, RequestManager mImageRequestManager, boolean showMore) {
        super(parent, id, color, mImageRequestManager, showMore);
    }

    @Override
    protected float getDefaultRatio() {
        return 0.5625f;
    }
}
