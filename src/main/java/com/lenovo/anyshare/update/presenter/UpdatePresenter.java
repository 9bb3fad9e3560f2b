package com.lenovo.anyshare.update.presenter;

import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.Utils;
import com.talnero.upgrade.UpgradeEntity;

import funu.UpgradeRecorder;

/**
 * The upgrade check: the upgrade that the cloud config offers over the installed version, to be
 * shown until the user has answered it.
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

    private final boolean cancelable;
    private final TriggerInfo triggerInfo = new TriggerInfo("auto_check");
    private UpgradeEntity upgradeEntity;

    public UpdatePresenter(boolean cancelable) {
        this.cancelable = cancelable;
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

    public boolean isCancelable() {
        return cancelable;
    }
}
