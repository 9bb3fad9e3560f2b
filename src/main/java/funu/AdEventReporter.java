package funu;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.talnero.ads.AdLayerManager;
import com.talnero.ads.ContextHolder;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.download.DownloadReporter;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.utils.RoundedCornerTransform;

/**
 * Fills a native ad's views: its texts, and its icon loaded from the ad's url; reports the
 * auto-download dialog of an ad.
 */
public class AdEventReporter {
    /** A click that the ad's network took on its own view, on the ad page at position. */
    public static void reportClick(AdObject ad, int position) {
        AppLogger.debug("AD.EventReporter", "network click at " + position);
        AdLayerManager.notifyNetworkClicked(ad);
    }

    /** The auto-download dialog of the ad shows ("Ad_AutoDownload_Show"). */
    public static void reportShown(String placementId, String adId, String creativeId, AdData ad) {
        DownloadReporter.stat(ContextHolder.getContext(), "Ad_AutoDownload_Show", "placement_id", placementId,
                "ad_id", adId, "creative_id", creativeId, "pkg", ad == null ? null : ad.getPackageName());
    }

    /** The user's answer to the auto-download dialog: 1 cancel, 2 download, 3 the countdown ran out. */
    public static void reportAction(String placementId, String adId, String creativeId, AdData ad, int action) {
        DownloadReporter.stat(ContextHolder.getContext(), "Ad_AutoDownload_Action", "placement_id", placementId,
                "ad_id", adId, "creative_id", creativeId, "pkg", ad == null ? null : ad.getPackageName(),
                "action", String.valueOf(action));
    }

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

    /** Shows the text as setText does. */
    public static void bindText(String text, TextView view) {
        setText(text, view);
    }

    /** Shows the text as setText does, in the given text size (sp). */
    public static void bindTextWithSize(String text, TextView view, float size) {
        setText(text, view);
        if (view != null) {
            view.setTextSize(size);
        }
    }

    /**
     * Loads the icon into the view, fading it in when animated; no url hides the icon and the view
     * around it (clickView).
     */
    public static void loadIcon(String url, ImageView view, View clickView, boolean animated) {
        if (view == null) {
            return;
        }
        if (clickView != null) {
            clickView.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        }
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (animated) {
            Glide.with(view).load(url).transition(DrawableTransitionOptions.withCrossFade()).into(view);
        } else {
            Glide.with(view).load(url).into(view);
        }
    }

    /** Loads the ad's picture into the view as loadIcon does. */
    public static void loadImage(String url, ImageView view, boolean rounded) {
        loadIcon(url, view, rounded);
    }

    /** Loads the ad's picture into the view over a placeholder of the colour resource. */
    public static void loadImage(ImageView view, String url, int placeholderColor) {
        Glide.with(view).load(url).placeholder(placeholderColor).into(view);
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
