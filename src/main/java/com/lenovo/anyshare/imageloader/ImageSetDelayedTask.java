/*
 * A Runnable that starts a prepared Glide request into an ImageView; Glide requires
 * into(ImageView) on the main thread, so it must run there.
 */
package com.lenovo.anyshare.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

final class ImageSetDelayedTask implements Runnable {

    final RequestBuilder target;
    final ImageView view;

    ImageSetDelayedTask(RequestBuilder target, ImageView view) {
        this.target = target;
        this.view = view;
    }

    @Override
    public void run() {
        target.into(view);
    }
}
