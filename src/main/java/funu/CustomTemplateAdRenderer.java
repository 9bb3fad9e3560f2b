/*
 * Renders a Google custom template native ad as a single center-cropped image. bindView loads the
 * template's "Image" asset into a new ImageView, records an impression and wires clicks. getAdType
 * describes the ad by its headline and body text, and bindAd destroys the ad.
 */
package funu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.sharemob.AdListener;
import com.lenovo.anyshare.widget.RectFrameLayout;

import video.watchit.R;

public class CustomTemplateAdRenderer extends ViewBinder {

    @Override
    public boolean isValid(AdObject adObject) {
        return adObject.getAd() instanceof NativeCustomTemplateAd;
    }

    @Override
    public void bindView(Context context, ViewGroup container, View child, AdObject adObject, String adId, AdListener listener) {
        super.bindView(context, container, child, adObject, adId, listener);
        RectFrameLayout rectFrameLayout = (RectFrameLayout) child.findViewById(R.id.alv);
        // The frame is optional in the layout; when present it gets a fixed ratio.
        if (rectFrameLayout != null) {
            rectFrameLayout.setRatio(0.5235602f);
        }
        NativeCustomTemplateAd nativeCustomTemplateAd = (NativeCustomTemplateAd) adObject.getAd();
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(imageView);
        super.loadImage(context, nativeCustomTemplateAd.getImage("Image").getUri().toString(), imageView);
        nativeCustomTemplateAd.recordImpression();
        imageView.setOnClickListener(new AdImageClickListener(this, nativeCustomTemplateAd));
    }

    @Override
    public String getAdType(AdObject adObject) {
        NativeCustomTemplateAd nativeCustomTemplateAd = (NativeCustomTemplateAd) adObject.getAd();
        CharSequence headline = nativeCustomTemplateAd.getText("Headline");
        CharSequence body = nativeCustomTemplateAd.getText("Body");
        // Without a body, only the headline is returned, and string concatenation turns a null
        // headline into "null". With headline "Sale" and a body, the result is "Sale&&" followed
        // by the truncated body.
        if (body == null) {
            return "" + headline;
        }
        return headline + "&&" + truncate(body.toString());
    }

    @Override
    public void bindAd(AdObject adObject) {
        ((NativeCustomTemplateAd) adObject.getAd()).destroy();
    }
}
