package com.talnero.ads.sharemob.offline;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.utils.ImageLoader;

import funu.OfflineGuideStats;

import java.util.UUID;

import video.watchit.R;

/**
 * Shows an ad that was clicked without a network, with a button that opens the network settings
 * and one that closes the page. The ad comes through ContextHolder under
 * "key_offline_net_nativeAd"; without one the page closes.
 */
public class OfflineNetGuideActivity extends FragmentActivity {

    ShareMobAd mNativeAd;
    /** Ties the page's show and action stats together. */
    final String mUUID = UUID.randomUUID().toString();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object ad = ContextHolder.takeExtra("key_offline_net_nativeAd");
        if (!(ad instanceof ShareMobAd)) {
            finish();
            return;
        }
        mNativeAd = (ShareMobAd) ad;
        setContentView(R.layout.offline_net_guide);
        ImageLoader.load(this, mNativeAd.getIconUrl(), (ImageView) findViewById(R.id.offline_guide_icon));
        ImageLoader.load(this, mNativeAd.getAdshonorData().getImageUrl(), (ImageView) findViewById(R.id.offline_guide_image));
        ((TextView) findViewById(R.id.offline_guide_title)).setText(mNativeAd.getTitle());
        ((TextView) findViewById(R.id.offline_guide_content)).setText(mNativeAd.getContent());
        findViewById(R.id.offline_guide_connect).setOnClickListener(new OpenAdClickListener(this));
        findViewById(R.id.offline_guide_close).setOnClickListener(new FinishClickListener(this));
        OfflineGuideStats.collectShow(mUUID, mNativeAd.getSessionId(), mNativeAd.getNativeAdId(), mNativeAd.getExpireTime());
    }
}
