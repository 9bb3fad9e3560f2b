package com.talnero.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.lenovo.anyshare.imageloader.ImageViewHolder;
import com.talnero.imageloader.ImageLoader;

/**
 * One picture of the photo pager. Its tag is the {@link ImageViewHolder} of the picture shown
 * (its view the image view, its tag the picture's address); a tap reloads it, or goes to the
 * retry listener when the tapped view carries a retry tag; the action button goes to the action
 * listener.
 */
public class PhotoItemView extends FrameLayout {
    PhotoActionListener actionListener;
    RetryListener retryListener;
    RequestOptions loadOptions = new RequestOptions();

    public PhotoItemView(Context context) {
        super(context);
    }

    public PhotoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the address (the holder's own when null) into the holder's image view. */
    void loadImage(String url, ImageViewHolder holder, RequestOptions options) {
        String address = url != null ? url : (String) holder.tag;
        if (address != null && holder.getView() instanceof ImageView) {
            ImageLoader.with(getContext()).load(address).apply(options).into((ImageView) holder.getView());
        }
    }

    /** The retry controls of a picture that could not be loaded. */
    public interface RetryListener {
        void onCancel();

        void onRetry();
    }
}
