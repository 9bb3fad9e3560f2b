package com.lenovo.anyshare.update.presenter;

import com.talnero.upgrade.UpgradeConfig;

/**
 * The upgrade check of the main screen: when the cloud config offers a newer version than the
 * installed one ({@link UpgradeConfig}), the listener is asked to show the upgrade dialog.
 */
public class UpdatePresenter {
    private UpgradeGpInAppPresenter.GoogleInAppUpgradeListener mListener;
    private boolean mFirstStart;

    public UpdatePresenter(UpgradeGpInAppPresenter.GoogleInAppUpgradeListener listener, UpgradeGpInAppPresenter gpPresenter) {
        mListener = listener;
    }

    public void init(boolean isAppFirstStart) {
        mFirstStart = isAppFirstStart;
    }

    /**
     * @param showNow      show the dialog at once rather than when the page next allows it
     * @param userTriggered the user asked for the check: the dialog shows whatever the page's state
     */
    public void checkUpgrade(boolean showNow, boolean userTriggered) {
        if (mListener != null && UpgradeConfig.hasUpgradeTip()) {
            mListener.showUpgradeDialog(true, showNow, userTriggered);
        }
    }

    public boolean isFirstStart() {
        return mFirstStart;
    }

    public void onResume() {
    }

    public void onDestroy() {
        mListener = null;
    }
}
