package com.lenovo.anyshare.download.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.talnero.base.activity.BaseTitleActivity;
import com.talnero.component.download.data.DownloadExtras;
import com.talnero.component.download.data.DownloadPageType;
import com.talnero.core.lang.ContentType;

import funu.DownloadLoader;

import video.watchit.R;

/**
 * The download center: a titled page that shows the download list of a content type (all types
 * without one), or the list fragment that the intent names, opened from a portal.
 */
public class DownloadActivity extends BaseTitleActivity {
    private static final String KEY_TITLE = "extra_title";
    private static final String KEY_FRAGMENT = "extra_fragment";

    public static Intent getIntent(Context context, ContentType contentType, DownloadPageType pageType, String portal) {
        return getIntent(context, contentType, pageType, portal, R.string.hk, null);
    }

    public static Intent getIntent(Context context, ContentType contentType, DownloadPageType pageType, String portal, int titleRes) {
        return getIntent(context, contentType, pageType, portal, titleRes, null);
    }

    /** The progress page's intent, for this page, with its title and the list fragment's class. */
    public static Intent getIntent(Context context, ContentType contentType, DownloadPageType pageType, String portal,
                                   int titleRes, String fragmentClass) {
        Intent intent = DownloadProgressActivity.getIntent(context, contentType, pageType, portal);
        intent.setClass(context, DownloadActivity.class);
        intent.putExtra(KEY_TITLE, titleRes);
        intent.putExtra(KEY_FRAGMENT, fragmentClass);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gq);
        Intent intent = getIntent();
        setTitleText(intent.getIntExtra(KEY_TITLE, R.string.hk));
        String type = intent.getStringExtra(DownloadExtras.CONTENT_TYPE);
        ContentType contentType = TextUtils.isEmpty(type) ? null : ContentType.fromString(type);
        DownloadLoader.preload(this, contentType);
        if (savedInstanceState != null) {
            return;
        }
        String fragmentClass = intent.getStringExtra(KEY_FRAGMENT);
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(),
                TextUtils.isEmpty(fragmentClass) ? DownloadCenterFragment.class.getName() : fragmentClass);
        fragment.setArguments(DownloadCenterFragment.createArguments(contentType, intent.getStringExtra(DownloadExtras.PORTAL)));
        getSupportFragmentManager().beginTransaction().replace(R.id.pg, fragment).commit();
    }

    @Override
    public String getFeatureId() {
        return "Download";
    }

    @Override
    public boolean isUseWhiteTheme() {
        return true;
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }

    @Override
    protected void onRightButtonClick() {
    }
}
