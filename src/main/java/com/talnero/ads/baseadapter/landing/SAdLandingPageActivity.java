package com.talnero.ads.baseadapter.landing;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.landing.LandPageViewControl;

import funu.AdDownloadHelper;
import funu.TaskBase;

import video.watchit.R;

/**
 * An ad's landing page: the advertised app's icon, name, pictures and description, and its
 * button, which downloads the app and shows how far the download has got. The ad comes through
 * ContextHolder under "ad_landing_page"; without one the page closes.
 */
public class SAdLandingPageActivity extends FragmentActivity {

    /** The state of the ad's app that the page's button shows. */
    public enum Status {
        BOOK, PAUSE, INSTALL, OPEN
    }

    ShareMobAd mNativeAd;
    LandPageViewControl mLandPageViewControl;
    AdDownloadHelper mGpAppDownHelper;
    private LandingDownloadListener mDownloadListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object ad = ContextHolder.takeExtra("ad_landing_page");
        if (!(ad instanceof ShareMobAd)) {
            finish();
            return;
        }
        mNativeAd = (ShareMobAd) ad;
        setContentView(R.layout.sad_landing_page);
        mLandPageViewControl = new LandPageViewControl(this, findViewById(R.id.sad_landing_root), mNativeAd);
        mGpAppDownHelper = new AdDownloadHelper(mNativeAd.getPlacementId(), null);
        mDownloadListener = new LandingDownloadListener(this);
        AdDownloadHelper.addDownloadListener(mDownloadListener);
    }

    /** The button shows the download's state again, or Open once the app is installed. */
    @Override
    protected void onResume() {
        super.onResume();
        if (mNativeAd != null) {
            TaskBase.exec(new DownloadRecordTask(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDownloadListener != null) {
            AdDownloadHelper.removeDownloadListener(mDownloadListener);
            mGpAppDownHelper.release();
        }
    }
}
