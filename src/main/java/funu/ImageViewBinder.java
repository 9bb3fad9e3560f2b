package funu;

import android.view.View;
import android.widget.ImageView;

import com.talnero.ads.utils.ImageLoader;

/** Shows a picture in an image view once it has loaded; the view stays hidden until then. */
class ImageViewBinder {
    final String url;

    ImageViewBinder(String url) {
        this.url = url;
    }

    void bind(ImageView imageView) {
        imageView.setVisibility(View.INVISIBLE);
        ImageLoader.preload(imageView.getContext(), url, new ImageLoadCallback(this, imageView));
    }
}
