/*
 * Works like the single-holder load listener, but also keeps a second image holder, info,
 * alongside the one passed to the base class.
 */
package com.talnero.photo;

import com.lenovo.anyshare.imageloader.ImageViewHolder;

class ImageLoadPairListener extends SimpleLoadListener {
    final PhotoItemView owner;
    final ImageViewHolder info;

    ImageLoadPairListener(PhotoItemView owner, ImageViewHolder holder, ImageViewHolder info) {
        super(holder);
        this.owner = owner;
        this.info = info;
    }
}
