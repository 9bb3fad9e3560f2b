/*
 * Hosts the download progress screen. The intent chooses a content type and a portal. A null type
 * means all types: the activity swaps in a DownloadProgressFragment for the chosen type, preloads
 * download data for that type (or for video, music, photo and app when none is given), and
 * forwards key presses to the fragment. getIntent and start build the launch intent, and
 * onNewIntent rebuilds the fragment only when the requested type changes.
 */
package com.lenovo.anyshare.download.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talnero.base.activity.BaseActivity;
import com.talnero.component.download.data.DownloadPageType;
import com.talnero.core.Logger;
import com.talnero.core.lang.ContentType;

import funu.DownloadLoader;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

public class DownloadProgressActivity extends BaseActivity {

    /**
     * These extra keys are shared by getIntent and the intent-parsing helpers, so both sides must
     * use the same strings.
     */
    private static String KEY_EXTRA_CONTENT_TYPE = "extra_content_type";
    private static String KEY_EXTRA_PAGE_TYPE = "extra_page_type";
    private static String KEY_EXTRA_PORTAL = "extra_portal";
    /**
     * The default is replaced by parseIntent. getStringExtra returns null when the portal extra is
     * absent, so mPortal can then be null.
     */
    private String mPortal = "unknown";
    private ContentType mCurContentType = ContentType.VIDEO;
    protected boolean mIsEditState;
    protected boolean mIsAllSelected;

    private DownloadProgressFragment mCurrentFragment;

    /**
     * Returns VIDEO only when the intent is null. A missing or empty type extra gives null, which
     * means all types, and any other value goes through ContentType.fromString.
     */
    private ContentType getContentTypeFromIntent(Intent intent) {
        ContentType type = ContentType.VIDEO;
        if (intent != null) {
            String contentType = intent.getStringExtra(KEY_EXTRA_CONTENT_TYPE);
            if (TextUtils.isEmpty(contentType)) {
                type = null;
            } else {
                type = ContentType.fromString(TextUtils.isEmpty(contentType) ? ContentType.VIDEO.toString() : contentType);
            }
        }
        return type;
    }

    /**
     * A missing extra falls back to DOWNLOAD_CENTER's int. An int that fromInt does not recognise
     * is logged and also falls back to DOWNLOAD_CENTER.
     */
    private DownloadPageType getPageTypeFromIntent(Intent intent) {
        DownloadPageType type = DownloadPageType.DOWNLOAD_CENTER;
        if (intent != null) {
            int pageTypeInt = intent.getIntExtra(KEY_EXTRA_PAGE_TYPE, type.toInt());
            type = DownloadPageType.fromInt(pageTypeInt);
            if (type == null) {
                Logger.warn("UI.Download.Ac", "page type from intent is support! type = " + pageTypeInt);
                type = DownloadPageType.DOWNLOAD_CENTER;
            }
        }
        return type;
    }

    private void parseIntent(Intent intent) {
        if (intent == null) {
            // A null intent keeps the previous portal.
            return;
        }
        mPortal = intent.getStringExtra(KEY_EXTRA_PORTAL);
    }

    public static void start(Context context, String portalPath, ContentType type) {
        // Always opens the download center page, and a null type opens it for all types.
        context.startActivity(getIntent(context, type, DownloadPageType.DOWNLOAD_CENTER, portalPath));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gq);

        // The portal is parsed before switchPage, so the fragment is created with the intent's
        // portal.
        parseIntent(getIntent());
        mCurContentType = getContentTypeFromIntent(getIntent());
        switchPage(mCurContentType);

        // preload every content type when no single type was requested
        List<ContentType> typeList = new ArrayList<>();
        if (mCurContentType == null) {
            typeList.add(ContentType.VIDEO);
            typeList.add(ContentType.MUSIC);
            typeList.add(ContentType.PHOTO);
            typeList.add(ContentType.APP);
        } else {
            typeList.add(mCurContentType);
        }

        for (ContentType type : typeList) {
            DownloadLoader.preload(this, type);
        }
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
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current fragment gets the key first, and a true result consumes the key.
        // mCurrentFragment is set in onCreate through switchPage.
        if (mCurrentFragment.onKeyDown(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
        ContentType contentTypeFromIntent = getContentTypeFromIntent(intent);
        // When the type is unchanged the fragment is kept, and the new portal is used only at the
        // next switchPage.
        if (contentTypeFromIntent == mCurContentType) {
            return;
        }
        switchPage(contentTypeFromIntent);
    }

    void switchPage(ContentType curtType) {
        this.mCurContentType = curtType;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Each switch makes a new fragment and fills its adapter data before it replaces the
        // previous one.
        mCurrentFragment = DownloadProgressFragment.createFragment(mCurContentType, mPortal);
        mCurrentFragment.initAdapterData();
        ft.replace(R.id.pg, mCurrentFragment);
        // commitAllowingStateLoss lets the replace go ahead even after state has been saved, at
        // the cost of possibly losing it.
        ft.commitAllowingStateLoss();
    }

    public static Intent getIntent(Context context, ContentType contentType, DownloadPageType pageType, String portal) {
        Intent intent = new Intent(context, DownloadProgressActivity.class);
        // Leaving out the type extra makes the activity read a null type, which means all types.
        if (contentType != null) {
            intent.putExtra(KEY_EXTRA_CONTENT_TYPE, contentType.toString());
        }
        if (null == pageType) {
            pageType = DownloadPageType.DOWNLOAD_CENTER;
        }
        intent.putExtra(KEY_EXTRA_PAGE_TYPE, pageType.toInt());
        // The portal is always put into the intent, even when it is null.
        intent.putExtra(KEY_EXTRA_PORTAL, portal);
        return intent;
    }

}
