package com.lenovo.anyshare.update.presenter;

import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.Utils;
import com.talnero.upgrade.UpgradeConfig;
import com.talnero.upgrade.UpgradeEntity;

import funu.UpgradeRecorder;

/**
 * The upgrade check of the main screen: when the cloud config offers a newer version than the
 * installed one ({@link UpgradeConfig}), the listener is asked to show the upgrade dialog, which
 * shows the offer until the user has answered it.
 */
public class UpdatePresenter {
    /** What started the check ("auto_check": the app's own check). */
    public static class TriggerInfo {
        private final String triggerType;

        TriggerInfo(String triggerType) {
            this.triggerType = triggerType;
        }

        public String getTriggerType() {
            return triggerType;
        }
    }

    private UpgradeGpInAppPresenter.GoogleInAppUpgradeListener mListener;
    private boolean mFirstStart;
    private final TriggerInfo triggerInfo = new TriggerInfo("auto_check");
    private UpgradeEntity upgradeEntity;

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

    /** Reads the offer again; true when it is newer than the app and not answered yet. */
    public boolean needShowUpgrade() {
        UpgradeEntity entity = UpgradeEntity.fromConfig(AppContext.getContext());
        this.upgradeEntity = entity != null && entity.versionCode > Utils.getVersionCode(AppContext.getContext()) ? entity : null;
        return this.upgradeEntity != null && !UpgradeRecorder.hasAnswered(AppContext.getContext(), this.upgradeEntity.versionCode);
    }

    public UpgradeEntity getUpgradeEntity() {
        return upgradeEntity;
    }

    public TriggerInfo getTriggerInfo() {
        return triggerInfo;
    }

    public boolean isForceUpdate() {
        return upgradeEntity != null && upgradeEntity.force;
    }

    /** A forced upgrade's dialog can't be dismissed. */
    public boolean isCancelable() {
        return !isForceUpdate();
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
