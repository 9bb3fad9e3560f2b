package com.talnero.minivideo.ui;

import android.content.Intent;
import android.os.Bundle;

import com.talnero.base.swipeback.SwipeBackActivity;
import com.talnero.minivideo.v2.ui.DetailFragment;

import video.watchit.R;

/**
 * The video detail page that the route "/online/activity/minivideodetail" opens: it hosts the v2
 * DetailFragment with the route's extras (portal_from, content_id, key_item, referrer, ctags).
 * The page's holders share the activity-scoped EventViewModel through this activity.
 */
public class DetailFeedListActivity extends SwipeBackActivity {

    @Override
    protected boolean isStatusBarTintEnable() {
        return false;
    }

    @Override
    public String getFeatureId() {
        return "MiniVideoDetail";
    }

    /** The back key goes to the page (DetailFragment): it leaves full screen, or closes the page. */
    @Override
    protected boolean handleBackPressed() {
        return dispatchActivityEvent(1, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qq);
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        DetailFragment fragment = DetailFragment.Companion.newInstance(intent.getStringExtra("portal_from"),
                intent.getStringExtra("content_id"), intent.getStringExtra("key_item"),
                intent.getStringExtra("referrer"), intent.getStringExtra("ctags"));
        getSupportFragmentManager().beginTransaction().add(R.id.w5, fragment).commitAllowingStateLoss();
    }
}
