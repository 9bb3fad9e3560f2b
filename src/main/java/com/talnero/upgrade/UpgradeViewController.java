package com.talnero.upgrade;

import androidx.fragment.app.FragmentActivity;

import com.lenovo.anyshare.update.presenter.UpdatePresenter;
import com.talnero.core.utils.ChannelUtils;
import com.talnero.core.utils.MarketUtils;
import com.talnero.widget.dialog.base.SIDialogFragment;
import com.talnero.widget.dialog.confirm.ConfirmDialogFragment;

import video.watchit.R;

/** Shows the upgrade that the presenter found: a dialog whose OK opens the app's store page. */
public class UpgradeViewController {
    private final FragmentActivity mActivity;
    private SIDialogFragment mDialog;

    public UpgradeViewController(UpdatePresenter presenter, FragmentActivity activity) {
        mActivity = activity;
    }

    public boolean isUpgradeShowing() {
        return mDialog != null && mDialog.isAdded();
    }

    public void showUpgrade(boolean upgradeNeed, boolean showNow, boolean forceShow) {
        if (!upgradeNeed || mActivity == null || mActivity.isFinishing() || isUpgradeShowing()) {
            return;
        }
        mDialog = ConfirmDialogFragment.builder()
                .setTitle(mActivity.getString(R.string.home_upgrade_title))
                .setMessage(mActivity.getString(R.string.home_upgrade_message))
                .setCancelable(!forceShow)
                .setShowCancel(!forceShow)
                .setOnOkListener(new UpgradeOkListener(mActivity))
                .show(mActivity, "upgrade");
    }

    static final class UpgradeOkListener implements com.talnero.widget.dialog.base.DialogOkListener {
        private final FragmentActivity activity;

        UpgradeOkListener(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onOK() {
            MarketUtils.openMarket(activity, activity.getPackageName(), ChannelUtils.getChannel(), "upgrade_dialog", false);
        }
    }
}
