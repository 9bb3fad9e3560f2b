/*
 * Stops a preview page's loading spinner when its Glide request finishes. On failure it also shows
 * a short toast.
 */
package com.talnero.imageselector.adapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.siplayer.component.view.PlayerLoadingView;

import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener<Object> {
    final ImagePreviewAdapter adapter;
    final PlayerLoadingView playerLoadingView;

    ImageLoadListener(ImagePreviewAdapter imagePreviewAdapter, PlayerLoadingView playerLoadingView) {
        this.adapter = imagePreviewAdapter;
        this.playerLoadingView = playerLoadingView;
    }

    @Override
    public boolean onLoadFailed(GlideException glideException, Object obj, Target<Object> glideTarget, boolean z) {
        this.playerLoadingView.stopLoading();
        ToastUtils.showToast(video.watchit.R.string.xk, 0);
        // Returning false lets Glide go on to handle the failure on the target itself, such as
        // showing an error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Object obj, Object obj2, Target<Object> glideTarget, DataSource dataSource, boolean z) {
        this.playerLoadingView.stopLoading();
        // Returning false lets Glide set the loaded image on the target as usual.
        return false;
    }
}
