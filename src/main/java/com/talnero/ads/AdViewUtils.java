package com.talnero.ads;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnero.ads.utils.ImageLoader;

/**
 * Fills the views of a mediated ad, each only where the view and its value are there.
 */
public final class AdViewUtils {
    private AdViewUtils() {
    }

    public static void setText(TextView view, String text) {
        if (view != null && text != null) {
            view.setText(text);
        }
    }

    public static void loadImage(Context context, String url, ImageView view) {
        if (view != null && !TextUtils.isEmpty(url)) {
            ImageLoader.load(context, url, view);
        }
    }
}
