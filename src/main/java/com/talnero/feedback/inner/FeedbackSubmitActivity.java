package com.talnero.feedback.inner;

import android.os.Bundle;

import com.talnero.base.activity.BaseTitleActivity;

import video.watchit.R;

/**
 * The feedback module's submit page (route "/feedback/activity/submit"): the feedback form, with
 * the portal, content, category, extra and app id that the route carries.
 */
public class FeedbackSubmitActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_submit_activity);
        setTitleText(R.string.t4);
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.feedback_submit_container, FbInnerSubmitFragment.newInstance(args)).commitNow();
        }
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }

    @Override
    protected void onRightButtonClick() {
    }

    @Override
    public String getFeatureId() {
        return "Help";
    }

    @Override
    public boolean isUseWhiteTheme() {
        return true;
    }
}
