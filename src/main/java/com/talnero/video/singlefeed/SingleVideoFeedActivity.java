/*
 * Hosts one collection page. startActivity packs the collection value, portal, referrer and a
 * feed-style flag into an Intent. onCreate reads them back and places SingleVideoFeedFragment or
 * SingleVideoStaggerFragment in the layout with those values as arguments. Both finish paths first
 * open the app's main screen when the portal is a cloud-push portal.
 */
package com.talnero.video.singlefeed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talnero.base.swipeback.SwipeBackActivity;

import funu.AppStarter;
import funu.PortalHelper;

import video.watchit.R;

public class SingleVideoFeedActivity extends SwipeBackActivity {

    private String mPortal;
    private String mReferrer;
    private String mCollectionValue;
    private boolean isFeedStyle;

    /**
     * Reads the fields set by parseIntent, so that method must run first. item_id is copied
     * straight from the Intent.
     */
    private void launchFragment(Intent intent) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Bundle args = new Bundle();
        args.putString("portal", mPortal);
        args.putString("collection_value", mCollectionValue);
        args.putString("referrer", mReferrer);
        args.putString("item_id", intent.getStringExtra("item_id"));
        Class<?> clazz;
        if (isFeedStyle) {
            clazz = SingleVideoFeedFragment.class;
        } else {
            clazz = SingleVideoStaggerFragment.class;
        }
        // replace removes any fragment already in that container, and executePendingTransactions
        // runs the change at once, so the fragment exists before onCreate returns.
        ft.replace(R.id.w5, Fragment.instantiate(this, clazz.getName(), args), "fragment_single_video");
        ft.commit();
        fragmentManager.executePendingTransactions();
    }

    private void parseIntent(Intent intent) {
        // The portal comes from the portal_from extra, matching startActivity. is_feed defaults to
        // false, which selects the stagger fragment.
        mPortal = intent.getStringExtra("portal_from");
        mCollectionValue = intent.getStringExtra("collection_value");
        mReferrer = intent.getStringExtra("referrer");
        isFeedStyle = intent.getBooleanExtra("is_feed", false);
    }

    private void quitToStartApp() {
        // Other portals only close. Cloud-push ones start the main screen with m_home before the
        // activity finishes.
        if (PortalHelper.isCloudPushPortal(mPortal)) {
            AppStarter.startAppMain(this, mPortal, "m_home");
        }
    }

    public static void startActivity(Context context, String collectionValue, String portal, String referrer, boolean isFeed) {
        Intent intent = new Intent(context, SingleVideoFeedActivity.class);
        intent.putExtra("collection_value", collectionValue);
        intent.putExtra("portal_from", portal);
        intent.putExtra("referrer", referrer);
        intent.putExtra("is_feed", isFeed);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // Overridden so each call to finish() checks for the main-screen start first.
        quitToStartApp();
        super.finish();
    }

    /**
     * quitToStartApp runs once here, directly, before the activity is finished.
     */
    public void finishAndStartMainIfNeed() {
        quitToStartApp();
        super.finish();
    }

    @Override
    protected boolean isStatusBarTintEnable() {
        return false;
    }

    @Override
    public boolean isUseWhiteTheme() {
        return true;
    }

    @Override
    protected boolean handleBackPressed() {
        onBackPressed();
        return super.handleBackPressed();
    }

    @Override
    public String getFeatureId() {
        return "Collection";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede launchFragment and recordPortal, which read the fields it sets.
        parseIntent(getIntent());
        setContentView(R.layout.wc);
        launchFragment(getIntent());
        PortalHelper.recordPortal(this, mPortal);//记录活动的portal
    }
}
