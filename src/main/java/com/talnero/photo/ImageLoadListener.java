/*
 * Ties a load listener for one image holder to the photo item view that owns it.
 */
package com.talnero.photo;

import com.lenovo.anyshare.imageloader.ImageViewHolder;

class ImageLoadListener extends SimpleLoadListener {
    final PhotoItemView owner;

    ImageLoadListener(PhotoItemView owner, ImageViewHolder holder) {
        super(holder);
        this.owner = owner;
    }
}
