package com.lenovo.anyshare.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.talnero.base.activity.BaseActivity;
import com.talnero.core.utils.Utils;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.upgrade.UpgradeConfig;

import funu.LoginManager;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

/**
 * The about page: the app's logo and version, the signed-in user's id (a tap copies it), and an
 * expandable list of the agreements and the update check (ContentModel runs a tapped row). Its
 * logo counts quick taps (LogoClickListener), restarting at five.
 */
public class AboutActivity extends BaseActivity {
    ExpandableListView mContentView;
    TextView mUserId;
    int expandFlag = -1;
    int mCurClickTimes;
    int mCurClickLogoTimes;
    int mCurClickTimes1;
    ClickResetHandler mClickTimeCountHandler;
    LogoClickResetHandler mClickTimeCountHandler1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        mClickTimeCountHandler = new ClickResetHandler(this);
        mClickTimeCountHandler1 = new LogoClickResetHandler(this);
        findViewById(R.id.about_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.about_title).setOnClickListener(new BackButtonClickListener(this));
        findViewById(R.id.about_logo).setOnClickListener(new LogoClickListener(this));
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, Utils.getVersionCode(this)));
        mUserId = findViewById(R.id.about_user_id);
        String userId = LoginManager.getUserId();
        if (TextUtils.isEmpty(userId)) {
            mUserId.setVisibility(View.GONE);
        } else {
            mUserId.setText("ID:" + userId);
            mUserId.setOnClickListener(new CopyUserIdClickListener(this));
        }
        mContentView = findViewById(R.id.about_list);
        AboutExpandableListAdapter adapter = new AboutExpandableListAdapter(this);
        adapter.setGroups(getGroups());
        mContentView.setAdapter(adapter);
        mContentView.setOnGroupClickListener(new ExpandGroupClickListener(this));
        mContentView.setOnChildClickListener(new ChildClickListener(this));
    }

    private List<AboutExpandableListAdapter.GroupItem> getGroups() {
        List<AboutExpandableListAdapter.ChildItem> legal = new ArrayList<>();
        legal.add(ContentModel.link(R.string.about_user_agreement, ContentModel.KIND_USER_AGREEMENT));
        legal.add(ContentModel.link(R.string.about_privacy_policy, ContentModel.KIND_PRIVACY_POLICY));
        List<AboutExpandableListAdapter.GroupItem> groups = new ArrayList<>();
        groups.add(new AboutExpandableListAdapter.GroupItem(null, R.string.about_legal, false, legal, 0));
        // The update row carries the version tip while an upgrade is offered.
        groups.add(new AboutExpandableListAdapter.GroupItem(null, R.string.about_check_update, UpgradeConfig.hasUpgradeTip(), 0));
        return groups;
    }

    void onClickBack(View v) {
        finish();
    }

    void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("user_id", text));
        ToastUtils.show(R.string.about_copied, 0);
    }

    @Override
    public String getFeatureId() {
        return "About";
    }

    @Override
    public boolean isUseWhiteTheme() {
        return true;
    }
}
