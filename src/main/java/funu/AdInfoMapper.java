package funu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnero.ads.AdViewUtils;
import com.talnero.ads.base.AdObject;
import com.talnero.ads.sharemob.ShareMobAd;

import video.watchit.R;

/**
 * The info of an ad that its show report carries (the kind of the network's ad object), and the
 * filling of an own-network ad's views.
 */
public class AdInfoMapper {
    public static String map(AdObject ad) {
        Object networkAd = ad.getAd();
        return networkAd == null ? "" : networkAd.getClass().getSimpleName();
    }

    /**
     * Fills the content view with the ad (its title awr, text h8, icon a01, picture n8 and button
     * aaf, where the layout has them), puts it in the parent in place of what was there, and
     * reports the ad's show when asked to. A button click goes to buttonClick, or is the ad's
     * click when that is null.
     */
    public static void populate(Context context, ViewGroup parent, View content, AdObject ad,
                                String placement, View.OnClickListener buttonClick, boolean reportShow) {
        if (ad.getAd() instanceof ShareMobAd) {
            ShareMobAd nativeAd = (ShareMobAd) ad.getAd();
            AdViewUtils.setText((TextView) content.findViewById(R.id.awr), nativeAd.getTitle());
            AdViewUtils.setText((TextView) content.findViewById(R.id.h8), nativeAd.getContent());
            AdViewUtils.loadImage(context, nativeAd.getIconUrl(), (ImageView) content.findViewById(R.id.a01));
            AdViewUtils.loadImage(context, nativeAd.getImageUrl(), (ImageView) content.findViewById(R.id.n8));
            TextView button = (TextView) content.findViewById(R.id.aaf);
            if (button != null) {
                button.setText(nativeAd.getButtonText());
                button.setOnClickListener(buttonClick != null ? buttonClick : v -> nativeAd.handleClick());
            }
        }
        parent.removeAllViews();
        parent.addView(content);
        if (reportShow) {
            AdErrorReporter.report(context, ad, placement, null);
        }
    }
}
