/*
 * Loads a prepared Glide RequestBuilder into the held ImageView on run; the caller must execute it
 * on the main thread.
 */
package com.lenovo.anyshare.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

final class ImageSetTask implements Runnable {

    final RequestBuilder target;
    final ImageView view;

    ImageSetTask(RequestBuilder target, ImageView view) {
        this.target = target;
        this.view = view;
    }

    @Override
    public void run() {
        target.into(view);
    }
}
