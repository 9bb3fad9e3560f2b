/*
 * Adds nothing to StaggerVideoCardWithLabelHolder; the constructor forwards to the default layout
 * t5, passing isStaggerTab as the isAppendTab argument.
 */
package com.talnero.video.stagger.viewholder.adtest;

import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;

public class StaggerSVideoCardWithLabelHolder extends StaggerVideoCardWithLabelHolder{

    public StaggerSVideoCardWithLabelHolder(ViewGroup parent, String portal,RequestManager requestManager, boolean isStaggerTab) {
        super(parent, portal, requestManager, isStaggerTab);
    }
}
