/*
 * Hosts a feedback message list fragment under a title bar, driven by the "portal" and
 * "feedback_id" intent extras. getStartIntent packs both extras, and onCreate reads them back and
 * passes them to the fragment, which is added only on first creation. A portal that passes
 * PortalStats.isValidPortal is recorded for stats when the screen is created. On every finish the
 * same check decides whether AppStarter.quitToStartApp runs before the activity closes. Each
 * resume clears one fixed notification id.
 */
package com.lenovo.anyshare.help.feedback.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lenovo.anyshare.help.feedback.msg.fragment.FeedbackMessageListFragment;
import com.talnero.base.activity.BaseTitleActivity;
import com.talnero.stats.PortalStats;

import common.ClickStats;
import common.NotificationHelper;
import funu.AppStarter;

import video.watchit.R;

public class FeedbackChatActivity extends BaseTitleActivity {

    private FeedbackMessageListFragment feedbackMessageListFragment;
    private String mPortal;
    private String mFeedbackId;

    /**
     * The extra keys here must match the ones onCreate reads, or the fragment gets null portal and
     * id.
     */
    public static Intent getStartIntent(Context root, String portal, String feedbackId) {
        Intent starter = new Intent(root, FeedbackChatActivity.class);
        starter.putExtra("portal", portal);
        starter.putExtra("feedback_id", feedbackId);
        return starter;
    }

    private void statsPortalInfo(String portal) {
        if (!PortalStats.isValidPortal(portal)) {
            return;
        }
        PortalStats.statsPortal(this, portal);
    }

    /**
     * Only a portal that passes isValidPortal leads to the app-start hand-off; for any other
     * portal, finish just closes this screen.
     */
    private void quitToStartApp(String portal) {
        if (!PortalStats.isValidPortal(portal)) {
            return;
        }

        AppStarter.quitToStartApp(this, portal);
    }

    @Override
    public void finish() {
        // Runs before super.finish(), so every path that finishes this activity, the back button
        // included, goes through the portal check first.
        quitToStartApp(this.mPortal);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.je);
        setTitleText(R.string.t4);
        Intent intent = this.getIntent();
        this.mPortal = intent.getStringExtra("portal");
        this.mFeedbackId = intent.getStringExtra("feedback_id");
        this.feedbackMessageListFragment = FeedbackMessageListFragment.newInstance(this.mPortal, this.mFeedbackId);
        // commitAllowingStateLoss lets the add go through even after state is saved; on recreation
        // the restored fragment is kept.
        if (savedInstanceState == null) {
            this.getSupportFragmentManager().beginTransaction().add(R.id.aag, this.feedbackMessageListFragment).commitAllowingStateLoss();
        }
        this.statsPortalInfo(this.mPortal);
    }

    @Override
    protected void onLeftButtonClick() {
        // The click is logged before finish(), so it is recorded even when the portal hand-off
        // then starts another screen.
        ClickStats.collectClick("/Back");
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a pending notification with this id is cleared whenever the
        // chat becomes visible again.
        NotificationHelper.cancelNotifications(this, new int[]{53672881});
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

    /**
     * Builds the intent through getStartIntent, so the extras stay in step with what onCreate
     * reads.
     */
    public static void startFeedbackChatActivity(Context context, String portal, String id){
        context.startActivity(getStartIntent(context, portal, id));
    }
}
