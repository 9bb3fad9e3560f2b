/*
 * Binds a Facebook-SDK NativeAd into an inflated ad layout. bindView fills the advertiser, body
 * and call-to-action texts. It puts fresh MediaView and AdOptionsView instances into their frames
 * and picks the clickable views from a configured level. It then adds the layout to the container
 * and registers it with the SDK. getAdType, bindView and bindAd cast getAd() to NativeAd without
 * checking, so any other ad type throws ClassCastException; isValid is the check that prevents
 * this.
 */
package funu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.sharemob.AdListener;
import com.talnero.ads.utils.UrlUtils;
import com.lenovo.anyshare.widget.RectFrameLayout;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

public class FbNativeAdRenderer extends ViewBinder {
    @Override
    public String getAdType(AdObject adObject) {
        NativeAd nativeAd = (NativeAd) adObject.getAd();
        // Key built as advertiser name, "&&", then the body passed through the inherited truncate.
        return nativeAd.getAdvertiserName() + "&&" + truncate(nativeAd.getAdBodyText());
    }

    @Override
    public boolean isValid(AdObject adObject) {
        return adObject.getAd() instanceof NativeAd;
    }

    @Override
    public void bindView(Context context, ViewGroup viewGroup, View view, AdObject adObject, String from, AdListener listener) {
        super.bindView(context, viewGroup, view, adObject, from, listener);
        RectFrameLayout ele = view.findViewById(R.id.alv);
        if (ele != null) {
            ele.setRatio(0.5235602F);
        }
        ImageView ele8 = view.findViewById(R.id.n8);
        if (ele8 != null) {
            ele8.setVisibility(View.GONE);
        }

        NativeAd nativeAd = (NativeAd) adObject.getAd();
        // A new options view per bind; the j1 frame has no null check, so the layout must contain
        // it.
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, null);

        FrameLayout ele2 = view.findViewById(R.id.j1);
        ele2.removeAllViews();
        ele2.addView(adOptionsView);
        MediaView mediaView1;

        FrameLayout.LayoutParams ep;
        FrameLayout ele3 = view.findViewById(R.id.a07);
        if (ele3 != null) {
            ep = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mediaView1 = new MediaView(context);
            // Old children are cleared first, so binding the same view again replaces the
            // MediaView and does not stack a second one.
            ele3.removeAllViews();
            ele3.addView(mediaView1, ep);
        } else {
            mediaView1 = null;
        }

        TextView ele5 = view.findViewById(R.id.awr);
        TextView ele6 = view.findViewById(R.id.aaf);
        TextView ele7 = view.findViewById(R.id.h8);

        bindText(nativeAd.getAdvertiserName(), ele5);
        bindText(nativeAd.getAdBodyText(), ele6);
        bindText(nativeAd.getAdCallToAction(), ele7);

        MediaView mediaView2;
        FrameLayout ele4 = view.findViewById(R.id.n5);
        if (ele4 != null) {
            ep = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mediaView2 = new MediaView(context);
            ele4.removeAllViews();
            ele4.addView(mediaView2, ep);
        } else {
            mediaView2 = null;
        }

        // The configured level decides how many views are clickable.
        int flag = AdConfig.getClickableLevel("newfb", UrlUtils.extractKeyValue(adObject.getUnitId()));
        List<View> fbClickableViews = new ArrayList<>();
        if (ele7 != null && flag >= 1) {
            fbClickableViews.add(ele7);
        }

        if (ele4 != null && flag >= 2) {
            fbClickableViews.add(ele4);
        }

        if (mediaView1 != null && flag >= 3) {
            fbClickableViews.add(mediaView1);
        }

        // Index 0 puts the ad layout beneath any children the container already has. It is
        // attached before registration so the registered container already holds it.
        viewGroup.addView(view, 0);
        // The SDK takes the second argument as the media view and the third as the icon view. So
        // the n5 MediaView shows media and the a07 one shows the icon, and either is null when its
        // frame is absent.
        nativeAd.registerViewForInteraction(viewGroup, mediaView2, mediaView1, fbClickableViews);
    }

    @Override
    public void bindAd(AdObject adObject) {
        NativeAd nativeAd = (NativeAd) adObject.getAd();
        // Calls destroy on the SDK ad, despite the method's name.
        nativeAd.destroy();
    }
}
