package com.lenovo.anyshare.update.presenter;

/** The store's in-app upgrade flow (Play Core, not served here): only its listener is used. */
public class UpgradeGpInAppPresenter {

    /** The page that shows the upgrade dialogs. */
    public interface GoogleInAppUpgradeListener {
        void showUpgradeDialog(boolean upgradeNeed, boolean showNow, boolean forceShow);

        void onShowGoogleInAppUpgradeDialog(int code, boolean force);
    }
}
