package funu;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talnero.ads.utils.RoundedCornerTransform;

/**
 * Fills a native ad's views: its texts, and its icon loaded from the ad's url.
 */
public class AdEventReporter {
    /** Shows the text; a view with no text to show is hidden. */
    public static void setText(String text, TextView view) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }

    /** Loads the icon into the view, with rounded corners when asked; no url hides the view. */
    public static void loadIcon(String url, ImageView view, boolean rounded) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (rounded) {
            int radius = (int) (4 * view.getResources().getDisplayMetrics().density);
            Glide.with(view).load(url).transform(new RoundedCornerTransform(radius)).into(view);
        } else {
            Glide.with(view).load(url).into(view);
        }
    }

    /** Stops a load into the view and empties it. */
    public static void clearImage(ImageView view) {
        if (view == null) {
            return;
        }
        Glide.with(view).clear(view);
        view.setImageDrawable(null);
    }
}
