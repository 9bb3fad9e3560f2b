/*
 * Callback that receives an image view holder and a load listener once an image has loaded.
 */
package funu;

import com.lenovo.anyshare.imageloader.ImageViewHolder;
import com.talnero.photo.SimpleLoadListener;

public interface ImageLoadCallback2<T> {
    void onImageLoaded(ImageViewHolder imageView, SimpleLoadListener imageLoadListener);
}
