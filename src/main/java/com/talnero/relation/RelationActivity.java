/*
 * Base screen for relation lists, hosting one fragment that subclasses supply through
 * getContentFragment in container w5. The portal, enter_page and referrer values come from the
 * launching intent on first creation and from saved state after recreation. They are saved again
 * in onSaveInstanceState and passed to the fragment as its arguments.
 */
package com.talnero.relation;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.talnero.base.activity.BaseTitleActivity;

import video.watchit.R;

public abstract class RelationActivity extends BaseTitleActivity {

    protected String mPortal;
    protected String mEnterPage;
    protected String mReferrer;

    public abstract Fragment getContentFragment(Bundle args);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g9);
        // Saved state takes priority over the intent, so the values survive recreation; a missing
        // extra leaves its field null.
        if (savedInstanceState != null) {
            mPortal = savedInstanceState.getString("portal");
            mEnterPage = savedInstanceState.getString("enter_page");
            mReferrer = savedInstanceState.getString("referrer");
        } else {
            Intent intent = getIntent();
            mPortal = intent.getStringExtra("portal");
            mEnterPage = intent.getStringExtra("enter_page");
            mReferrer = intent.getStringExtra("referrer");
        }
        // This bundle is built even when the container already holds a fragment, but it is used
        // only when a new fragment is added below.
        Bundle bundle = new Bundle();
        bundle.putString("portal", mPortal);
        bundle.putString("enter_page", mEnterPage);
        bundle.putString("referrer", mReferrer);
        // A fragment restored on recreation is kept; a new one is added only to an empty container.
        if (getSupportFragmentManager().findFragmentById(R.id.w5) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.w5, getContentFragment(bundle)).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("portal", mPortal);
        outState.putString("enter_page", mEnterPage);
        outState.putString("referrer", mReferrer);
    }

    @Override
    protected void onLeftButtonClick() {
        // The title bar's left button closes the screen; the right button does nothing.
        finish();
    }

    @Override
    protected void onRightButtonClick() {
    }

    @Override
    public String getFeatureId() {
        return "";
    }

    @Override
    public boolean isUseWhiteTheme() {
        return true;
    }

}
