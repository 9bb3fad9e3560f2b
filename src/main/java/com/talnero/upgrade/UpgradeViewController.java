package com.talnero.upgrade;

import androidx.fragment.app.FragmentActivity;

import com.lenovo.anyshare.update.presenter.UpdatePresenter;
import com.talnero.upgrade.dialog.NewUpgradeDialog;

/**
 * Shows the upgrade dialog on the home page when an upgrade is on offer.
 */
public class UpgradeViewController {
    private final UpdatePresenter presenter;
    private final FragmentActivity activity;
    private NewUpgradeDialog dialog;

    public UpgradeViewController(UpdatePresenter presenter, FragmentActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    /**
     * Shows the dialog for an offer the user has not answered (or any offer, when forced); one
     * dialog at a time.
     */
    public void showUpgrade(boolean upgradeNeed, boolean showNow, boolean forceShow) {
        if (!upgradeNeed || isUpgradeShowing() || activity.isFinishing()) {
            return;
        }
        if (!presenter.needShowUpgrade() && !(forceShow && presenter.getUpgradeEntity() != null)) {
            return;
        }
        dialog = new NewUpgradeDialog(presenter);
        dialog.setEnclosingActivity(activity);
        dialog.setTag("upgrade");
        dialog.show();
    }

    public boolean isUpgradeShowing() {
        return dialog != null && dialog.isAdded() && !dialog.isRemoving();
    }
}
