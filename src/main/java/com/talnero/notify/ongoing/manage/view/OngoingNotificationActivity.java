/*
 * Shows a list of ongoing notification entries, each with an on/off switch. onCreate builds the
 * view first, creating the adapter with an ActivityStatusListener. It then starts the presenter
 * with a DataLoadCallback that fills that adapter, and this order matters because the callback
 * writes to mAdapter. Switch changes travel from the adapter's rows through the listener into
 * mPresenter, and onDestroy stops the presenter.
 */
package com.talnero.notify.ongoing.manage.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnero.base.activity.BaseTitleActivity;
import com.talnero.core.utils.permission.PermissionsUtils;

import funu.ConfirmDialogFactory;
import funu.OngoingPresenter;

import video.watchit.R;

public class OngoingNotificationActivity extends BaseTitleActivity {

    private RecyclerView mRecyclerView;
    /**
     * Package-private so DataLoadCallback in this package can set its data.
     */
    RecyclerViewAdapter mAdapter;
    /**
     * Package-private so ActivityStatusListener can forward switch changes; it stays null until
     * initPresenter runs, which is why its users check for null.
     */
    OngoingPresenter mPresenter;

    @Override
    public boolean isUseWhiteTheme() {
        return true;
    }

    @Override
    protected void onRightButtonClick() {
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }

    @Override
    public String getFeatureId() {
        return null;
    }

    /**
     * Returns true when notifications are enabled. Otherwise it shows a confirm dialog whose OK
     * opens the system settings and returns false, so the switch that asked is refused.
     */
    final boolean checkAndGuideNotificationPermission() {
        if (!PermissionsUtils.isNotificationEnabled(this)) {
            ConfirmDialogFactory.confirmDialog()
                    .setTitle(getString(R.string.acp))
                    .setMessage(getString(R.string.aco))
                    .setOkListener(new NotificationSettingsOpener(this, this))
                    .show(this, "Ongoing Notification");
            return false;
        }
        return true;
    }

    private void initPresenter() {
        DataLoadCallback callback = new DataLoadCallback(this);
        mPresenter = new OngoingPresenter(callback);
        mPresenter.start();
    }

    private void initView() {
        // Hidden because onRightButtonClick does nothing on this screen.
        getRightButton().setVisibility(View.GONE);
        setTitleText(getString(R.string.acm));
        mRecyclerView = findViewById(R.id.am0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ActivityStatusListener listener = new ActivityStatusListener(this);
        mAdapter = new RecyclerViewAdapter(listener);
        mRecyclerView.setAdapter(mAdapter);
    }


    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, OngoingNotificationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vy);

        initView();
        // Must follow initView, since the presenter's callback fills mAdapter.
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.stop();
        }
        super.onDestroy();
    }

}
