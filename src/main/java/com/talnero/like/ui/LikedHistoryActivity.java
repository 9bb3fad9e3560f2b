/*
 * Hosts the liked-history screen. It reads portal, enter_page and referrer from saved state or the
 * launching intent and passes them as arguments to a LikeHistorySyncFragment placed in the
 * container view. It writes the same three values back when state is saved, so a recreated
 * activity rebuilds the same arguments.
 */
package com.talnero.like.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.talnero.base.activity.BaseActivity;
import com.talnero.like.ui.fragment.LikeHistorySyncFragment;

import video.watchit.R;

public class LikedHistoryActivity extends BaseActivity {

    private String mPortal;
    private String mEnterPage;
    private String mReferrer;

    /**
     * Neither launcher sets enter_page, so onCreate reads null for it when started through these
     * methods.
     */
    public static void start(Context context, String portal, String ref) {
        Intent intent = new Intent(context, LikedHistoryActivity.class);
        intent.putExtra("portal", portal);
        intent.putExtra("referrer", ref);
        context.startActivity(intent);
    }

    public static void start(Context context, String portal) {
        Intent intent = new Intent(context, LikedHistoryActivity.class);
        intent.putExtra("portal", portal);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g9);

        // Saved state takes priority over the intent, so after a configuration change or process
        // restore the values come from onSaveInstanceState.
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

        Bundle args = new Bundle();
        args.putString("portal", mPortal);
        args.putString("enter_page", mEnterPage);
        args.putString("referrer", mReferrer);
        Fragment fragment = Fragment.instantiate(this, LikeHistorySyncFragment.class.getName(), args);
        // After recreation the fragment manager has already restored the fragment into this
        // container, so adding only when it is empty avoids a second copy. commitAllowingStateLoss
        // avoids the exception a plain commit throws once state has been saved.
        if (getSupportFragmentManager().findFragmentById(R.id.w5) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.w5, fragment).commitAllowingStateLoss();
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
    public String getFeatureId() {
        return null;
    }

    @Override
    public boolean isUseWhiteTheme() {
        return true;
    }
}
