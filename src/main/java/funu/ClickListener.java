package funu;

import android.view.View;

import com.talnero.ads.sharemob.ShareMobAd;

/**
 * A tap on a native ad view is its ad's click.
 */
class ClickListener implements View.OnClickListener {
    final NativeAdView view;

    ClickListener(NativeAdView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Object ad = view.getAdWrapper().getAd();
        if (ad instanceof ShareMobAd) {
            ((ShareMobAd) ad).handleClick();
        }
    }
}
