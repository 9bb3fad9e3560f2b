/*
 * Runs a prepared Glide request into its ImageView when executed; like any into(ImageView) call,
 * it must run on the main thread.
 */
package com.lenovo.anyshare.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

final class ImageSetRetryTask implements Runnable {

    final RequestBuilder target;
    final ImageView view;

    ImageSetRetryTask(RequestBuilder target, ImageView view) {
        this.target = target;
        this.view = view;
    }

    @Override
    public void run() {
        target.into(view);
    }
}
