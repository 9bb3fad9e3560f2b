/*
 * Reuses the video card holder through both of its constructors; its ratio override just returns
 * the parent's value, so this type binds exactly like its parent.
 */
package com.talnero.video.stagger.viewholder;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;

public class StaggeredShortVideoCardHolder extends StaggeredVideoCardHolder {


    public StaggeredShortVideoCardHolder(ViewGroup parent, String color, RequestManager mImageRequestManager, boolean showMore) {
        super(parent, color, mImageRequestManager, showMore);
    }

    @Override
    protected float getDefaultRatio() {
        return super.getDefaultRatio();
    }

    public StaggeredShortVideoCardHolder(ViewGroup parent, int id, String color, RequestManager mImageRequestManager, boolean showMore) {
        super(parent, id, color, mImageRequestManager, showMore);
    }


}
