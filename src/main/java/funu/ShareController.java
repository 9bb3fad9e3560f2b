package funu;

import android.view.View;

import com.talnero.ads.sharemob.ShareMobAd;

/**
 * Makes the views of an ad's card click the ad.
 */
public class ShareController {

    public void bindClick(View view, ShareMobAd ad) {
        view.setOnClickListener(new ShareClickListener(this, ad));
    }
}
