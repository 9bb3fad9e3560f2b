/*
 * Binds MoPub static native ads into an ad layout. isValid accepts only objects whose ad is a
 * StaticNativeAd; bindView then fixes the main container's ratio, hides the video container, fills
 * title, text, call to action, icon and main image, inserts the view at the front of the parent
 * and hands it to the ad with prepare. getAdType builds a label from title and body, and bindAd
 * destroys the ad.
 */
package funu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mopub.nativeads.StaticNativeAd;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.sharemob.AdListener;
import com.talnero.ads.ui.widget.CircleImageView;
import com.lenovo.anyshare.widget.RectFrameLayout;

import video.watchit.R;

public class NativeAdRenderer extends ViewBinder {

    @Override
    public void bindView(Context context, ViewGroup parent, View adView, AdObject adObject, String portal, AdListener videoEvent) {
        super.bindView(context, parent, adView, adObject, portal, videoEvent);
        // Every view looked up here may be absent from a given layout; the container, icon and
        // main image are null-checked before use.
        RectFrameLayout mainViewGroup = adView.findViewById(R.id.alv);
        if (mainViewGroup != null) {
            mainViewGroup.setRatio(0.5235602F);
        }
        FrameLayout videoLy = adView.findViewById(R.id.n5);
        if (videoLy != null) {
            videoLy.setVisibility(View.GONE);
        }
        // Unchecked cast; isValid must have returned true for this object first.
        StaticNativeAd staticNativeAd = (StaticNativeAd) adObject.getAd();
        ImageView iconImagView = adView.findViewById(R.id.a01);
        View image_ly = adView.findViewById(R.id.a07);
        TextView title_textview = adView.findViewById(R.id.awr);
        TextView desc_textview = adView.findViewById(R.id.aaf);
        TextView ctatext = adView.findViewById(R.id.h8);
        ImageView mainImage = adView.findViewById(R.id.n8);

        {
            bindText(staticNativeAd.getTitle(), title_textview);
            bindText(staticNativeAd.getText(), desc_textview);
            bindText(staticNativeAd.getCallToAction(), ctatext);
            // CircleImageView icons get true as the last bindImage argument, other image views get
            // false.
            if (iconImagView != null && iconImagView instanceof CircleImageView) {
                bindImage(staticNativeAd.getIconImageUrl(), iconImagView, image_ly, true);
            } else if (iconImagView != null) {
                bindImage(staticNativeAd.getIconImageUrl(), iconImagView, image_ly, false);
            }
            if (mainImage != null) {
                loadImage(context, staticNativeAd.getMainImageUrl(), mainImage);
            }
            // Index 0 makes the ad view the parent's first child, drawn before its other children.
            parent.addView(adView, 0);
            // prepare runs only after the view is attached to the parent and filled.
            staticNativeAd.prepare(adView);
        }
    }

    @Override
    public String getAdType(AdObject adObject) {
        // A null title appears as "null" in the label through string concatenation.
        StaticNativeAd staticNativeAd = (StaticNativeAd) adObject.getAd();
        // Title and truncated body joined by "&&", e.g. "Title&&Body".
        return staticNativeAd.getTitle() + "&&" + truncate(staticNativeAd.getText());
    }

    @Override
    public boolean isValid(AdObject adObject) {
        // Also false for a null ad, since instanceof fails on null.
        return adObject.getAd() instanceof StaticNativeAd;
    }

    /**
     * Releases the static ad through destroy().
     */
    @Override
    public void bindAd(AdObject adObject) {
        StaticNativeAd staticNativeAd = (StaticNativeAd) adObject.getAd();
        staticNativeAd.destroy();
    }
}
