package funu;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.talnero.core.utils.ui.BitmapProcessor;

/**
 * Shows a renderer's processed cover bitmap in its image view.
 */
class BitmapResultCallback implements BitmapProcessor.Callback {
    final ViewBinder owner;
    final ImageView imageView;

    BitmapResultCallback(ViewBinder owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onResult(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
