package com.talnero.ads.baseadapter.landing;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.download.DownloadRequest;
import com.talnero.ads.download.DownloadWorker;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.internal.AdData;
import com.talnero.ads.sharemob.landing.LandPageViewControl;
import com.talnero.ads.sharemob.landing.widget.ObservableScrollView;
import com.talnero.ads.sharemob.views.ReportSink;
import com.talnero.ads.sharemob.views.VideoMiddleBannerView;
import com.talnero.ads.utils.ScreenUtils;

import funu.AdDownloadHelper;
import funu.TaskBase;

import org.json.JSONException;
import org.json.JSONObject;

import video.watchit.R;

/**
 * An ad's video landing page: the landing page's video on top, the app's icon, name, pictures,
 * description and button below it, then the ad's banner and its web page (the intent's "url").
 * The video pauses while it is scrolled half out of sight; once it is scrolled out the page's
 * title and the banner stay pinned at the top. The ad comes through ContextHolder under
 * "video_ad_" and the url; without one the page closes.
 */
public class AdVideoLandingPageActivity extends FragmentActivity {

    ShareMobAd mNativeAd;
    String mUrl;
    LandPageViewControl mLandPageViewControl;
    AdDownloadHelper mGpAppDownHelper;
    LandingMediaView mMediaView;
    ObservableScrollView mScrollView;
    LinearLayout mContainerView;
    VideoMiddleBannerView mVideoMiddleHeaderView;
    ReportSink mHybridWebView;
    boolean mIsBannerShow;
    private TextView mTitleView;
    private DownloadRecordListener mDownloadListener;
    private ConnectivityReceiver mConnectivityReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUrl = getIntent().getStringExtra("url");
        Object ad = ContextHolder.takeExtra("video_ad_" + mUrl);
        if (!(ad instanceof ShareMobAd)) {
            finish();
            return;
        }
        mNativeAd = (ShareMobAd) ad;
        setContentView(R.layout.ad_video_landing_page);
        mTitleView = findViewById(R.id.video_landing_title);
        mTitleView.setText(mNativeAd.getTitle());
        mScrollView = findViewById(R.id.video_landing_scroll);
        mContainerView = findViewById(R.id.video_landing_container);

        AdData.LandingPage landingPage = mNativeAd.getLandingPage();
        mMediaView = new LandingMediaView(this, landingPage == null ? null : landingPage.getVideoUrl());
        mContainerView.addView(mMediaView, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenWidth(this) * 9 / 16));
        mLandPageViewControl = new LandPageViewControl(this, mContainerView, mNativeAd);

        VideoMiddleBannerView middleBanner = newBanner();
        mContainerView.addView(middleBanner);
        mVideoMiddleHeaderView = newBanner();
        mVideoMiddleHeaderView.setVisibility(View.GONE);
        ((FrameLayout) findViewById(R.id.video_landing_frame)).addView(mVideoMiddleHeaderView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mHybridWebView = new ReportSink(this);
        mHybridWebView.setOnTopChangedListener(new WebContentListener(this));
        mHybridWebView.loadUrl(mUrl);
        mContainerView.post(new LayoutWebRunnable(this, middleBanner));

        mScrollView.addOnScrollChangedListener(new ScrollMediaListener(this));
        mScrollView.addOnScrollChangedListener(new TitleVisibilityListener(this));
        mScrollView.addOnScrollChangedListener(new BannerVisibilityListener(this));
        mMediaView.post(new RefreshMediaRunnable(this));

        mGpAppDownHelper = new AdDownloadHelper(mNativeAd.getPlacementId(), null);
        mDownloadListener = new DownloadRecordListener(this);
        AdDownloadHelper.addDownloadListener(mDownloadListener);
        mConnectivityReceiver = new ConnectivityReceiver(this);
        registerReceiver(mConnectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    private VideoMiddleBannerView newBanner() {
        return new VideoMiddleBannerView(this)
                .setImageUrl(mNativeAd.getIconUrl())
                .setTitle(mNativeAd.getTitle())
                .setDescription(mNativeAd.getContent())
                .setButtonText(mNativeAd.getButtonText())
                .setClickListener(new MiddleBannerClickListener(this, mNativeAd));
    }

    /** The button shows a download that is done again. */
    @Override
    protected void onResume() {
        super.onResume();
        if (mGpAppDownHelper != null) {
            TaskBase.exec(new DownloadStatusTask(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mConnectivityReceiver == null) {
            return;
        }
        unregisterReceiver(mConnectivityReceiver);
        mMediaView.release();
        mHybridWebView.destroy();
        AdDownloadHelper.removeDownloadListener(mDownloadListener);
        mGpAppDownHelper.release();
    }

    TextView getTitleView() {
        return mTitleView;
    }

    /** Starts, resumes or installs the app's download, as the ad's button does. */
    void startDownload() {
        mNativeAd.handleClick(this, "landpage", false, true, 1);
    }

    /** The page's ad as its web page asks for it (getLandingBasicMsg): its ids and app, in JSON. */
    public String getAdshonorBasicMsg() {
        JSONObject msg = new JSONObject();
        try {
            msg.put("ad_id", mNativeAd.getAdId());
            msg.put("placement_id", mNativeAd.getPlacementId());
            msg.put("pid", mNativeAd.getPid());
            msg.put("rid", mNativeAd.getRid());
            msg.put("creative_id", mNativeAd.getCreativeId());
            msg.put("package_name", mNativeAd.getPackageName());
        } catch (JSONException e) {
            // Keys are never null: nothing to report.
        }
        return msg.toString();
    }

    void cancelDownload() {
        AdDownloadHelper.notifyCancel(mNativeAd.getDownloadKey());
    }

    /** Opens the installed app of the package. */
    void runApp(Context context, String packageName, int versionCode) {
        DownloadRequest request = new DownloadRequest();
        request.setName(packageName);
        request.setDownloadUrl(packageName);
        DownloadWorker.openApp(request);
    }
}
