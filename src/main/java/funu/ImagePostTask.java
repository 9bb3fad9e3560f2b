package funu;

import android.view.View;

import com.talnero.ads.utils.ImageLoader;

/** Puts the loaded picture in its view and shows the view. */
class ImagePostTask implements Runnable {
    final ImageLoadCallback callback;

    ImagePostTask(ImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ImageLoader.load(callback.imageView.getContext(), callback.owner.url, callback.imageView);
        callback.imageView.setVisibility(View.VISIBLE);
    }
}
