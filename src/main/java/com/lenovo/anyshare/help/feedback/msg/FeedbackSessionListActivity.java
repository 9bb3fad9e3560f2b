/*
 * Shows the feedback sessions for one portal under a title bar. startFeedbackSessionList puts the
 * portal into the intent, and onCreate reads it back and passes it to a session list fragment.
 * That fragment is added to the container only when the container holds none yet. The back button
 * simply finishes, and the right button does nothing.
 */
package com.lenovo.anyshare.help.feedback.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lenovo.anyshare.help.feedback.msg.fragment.FeedbackSessionListFragment;
import com.talnero.base.activity.BaseTitleActivity;

import video.watchit.R;

public class FeedbackSessionListActivity extends BaseTitleActivity {

    private String mPortal;

    public static void startFeedbackSessionList(Context context, String portal) {
        Intent intent = new Intent(context, FeedbackSessionListActivity.class);
        intent.putExtra("portal", portal);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g9);
        setTitleText(R.string.th);
        mPortal = this.getIntent().getStringExtra("portal");
        // A fragment is built on every onCreate, but it is only used when the container below
        // turns out to be empty.
        FeedbackSessionListFragment fragment = FeedbackSessionListFragment.newInstance(this.mPortal);
        // State loss is tolerated here; a recreated activity keeps its restored fragment.
        if (this.getSupportFragmentManager().findFragmentById(R.id.w5) == null) {
            this.getSupportFragmentManager().beginTransaction().add(R.id.w5, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onLeftButtonClick() {
        this.finish();
    }

    @Override
    protected void onRightButtonClick() {
    }

    public String getFeatureId() {
        return "Help";
    }

    public boolean isUseWhiteTheme() {
        return true;
    }
}
