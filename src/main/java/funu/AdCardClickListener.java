package funu;

import android.view.View;

/**
 * A tap anywhere on a video ad's card is the ad's click.
 */
class AdCardClickListener implements View.OnClickListener {
    final AdCardHolder holder;
    final com.talnero.ads.sharemob.NativeAdSingle ad;

    AdCardClickListener(AdCardHolder holder, com.talnero.ads.sharemob.NativeAdSingle ad) {
        this.holder = holder;
        this.ad = ad;
    }

    @Override
    public void onClick(View view) {
        ad.handleClick();
    }
}
