package funu;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnero.ads.base.AdObject;

/**
 * A native ad's views in the given container, laid out in code: the icon, then the title over
 * the body text, then the call-to-action. The layout type ("mopub", "mopub_icon1", ...) names the
 * kind of ad unit that the holder shows.
 */
abstract class BaseNativeAdViewHolder {
    final ViewGroup adContainer;
    final String layoutType;
    final ImageView iconView;
    final TextView titleView;
    final TextView bodyView;
    final TextView ctaView;

    BaseNativeAdViewHolder(ViewGroup viewGroup, String type) {
        adContainer = viewGroup;
        layoutType = type;
        Context context = viewGroup.getContext();
        int iconSize = (int) (48 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        bodyView = new TextView(context);
        texts.addView(titleView);
        texts.addView(bodyView);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        ctaView = new TextView(context);
        row.addView(ctaView);
        viewGroup.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Lets go of the bound ad's views. */
    abstract void unbind();

    /** Shows the ad in the views. */
    abstract void bindAd(AdObject adObject);
}
