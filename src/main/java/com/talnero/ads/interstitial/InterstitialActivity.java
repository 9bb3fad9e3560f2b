package com.talnero.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.utils.ImageLoader;

import video.watchit.R;

/**
 * The full-screen page of the own network's interstitial: the ad's picture and title (its show
 * reported when the page opens) and a close button. A tap on the picture or the title is the
 * ad's click, which opens its action and closes the page.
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
        setContentView(R.layout.e5);
        ImageLoader.load(this, ad.getAdshonorData().getImageUrl(), (ImageView) findViewById(R.id.a31));
        ((TextView) findViewById(R.id.b0j)).setText(ad.getAdshonorData().getTitle());
        View.OnClickListener click = new AdClickListener(this);
        findViewById(R.id.ut).setOnClickListener(click);
        findViewById(R.id.b0j).setOnClickListener(click);
        findViewById(R.id.a36).setOnClickListener(new CloseClickListener(this));
        ad.reportShow(this);
    }

    static final class AdClickListener implements View.OnClickListener {
        private final InterstitialActivity activity;

        AdClickListener(InterstitialActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.ad.handleClick();
            activity.finish();
        }
    }

    static final class CloseClickListener implements View.OnClickListener {
        private final InterstitialActivity activity;

        CloseClickListener(InterstitialActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
}
