/*
 * Captures a holder's position and view when it is built, and starts the loaded and failed flags
 * at false for subclasses.
 */
package com.talnero.photo;

import android.view.View;

import com.lenovo.anyshare.imageloader.ImageViewHolder;

public class SimpleLoadListener {
    private final String tag = "SimpleLoadListener";
    protected boolean loaded = false;
    protected boolean failed = false;

    protected int width;
    protected View view;

    public SimpleLoadListener(ImageViewHolder info) {
        this.width = info.getPosition();
        this.view = info.getView();
    }
}
