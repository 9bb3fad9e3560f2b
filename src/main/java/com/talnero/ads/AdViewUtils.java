package com.talnero.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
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

    /** Shows the ad's source name in the view; an empty one hides it. */
    public static void showSource(String source, TextView view) {
        if (TextUtils.isEmpty(source)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setText(source);
        view.setVisibility(View.VISIBLE);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        if (view != null && !TextUtils.isEmpty(url)) {
            ImageLoader.load(context, url, view);
        }
    }
}
