package com.talnero.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talnero.ads.interstitial.factories.SingleImageFactory;
import com.talnero.ads.sharemob.ShareMobAd;

/**
 * The full-screen page of the own network's interstitial, laid out by the creative's factory
 * (SingleImageFactory: the ad's picture or video, icon, texts and button, its show reported when
 * the page opens, and a close button). A tap on the ad is its click, which opens its action and
 * closes the page.
 */
public class InterstitialActivity extends Activity {
    private static ShareMobAd pendingAd;
    private ShareMobAd ad;

    public static void show(Context context, ShareMobAd ad) {
        pendingAd = ad;
        context.startActivity(new Intent(context, InterstitialActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = pendingAd;
        pendingAd = null;
        if (ad == null) {
            finish();
            return;
        }
        if (!new SingleImageFactory().show(this, ad)) {
            finish();
        }
    }
}
