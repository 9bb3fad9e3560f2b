/*
 * Image loader listener that posts an ImagePostTask to the image view's UI thread on a true result
 * and ignores a false one.
 */
package funu;

import android.widget.ImageView;

import com.talnero.ads.utils.ImageLoader;

class ImageLoadCallback implements ImageLoader.VisibilityListener {
    final ImageViewBinder owner;
    final ImageView imageView;
    ImageLoadCallback(ImageViewBinder owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }
    @Override
    public void onResult(boolean isVisible) {
        if (isVisible) {
            imageView.post(new ImagePostTask(this));
        }
    }
}
