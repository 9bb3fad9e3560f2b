package com.talnero.hybrid.action.dto;

import android.content.Context;

import funu.HybridAction;

/**
 * The registry of the hybrid service's side (HybridActionRunner.init with any other identity):
 * the base registry's actions and the ones that are made for this registry, at level 0. The
 * settings actions take their JS names here, as the other actions' names follow their classes.
 */
public class InterLevelAction extends ActionRegistry {

    private final HybridAction appStatusAction = new AppStatusAction(this);
    private final HybridAction entryContactAction = new EntryContactAction(this);
    private final HybridAction uploadFileAction = new UploadFileAction(this);
    private final HybridAction entryLiveDetailAction = new EntryLiveDetailAction(this);
    private final HybridAction downloadInstallApkAction = new DownloadInstallApkAction(this);
    private final HybridAction filePathAction = new FilePathAction(this);
    private final HybridAction readSettingAction = new ReadSettingAction(this, "readSetting", false, 0, 0);
    private final HybridAction writeSettingAction = new WriteSettingAction(this, "writeSetting", false, 0, 0);

    public InterLevelAction(Context context, boolean isChannel) {
        super(context, isChannel);
    }

    @Override
    public void registerAll(boolean load) {
        super.registerAll(load);
        registerAction(appStatusAction, load);
        registerAction(entryContactAction, load);
        registerAction(uploadFileAction, load);
        registerAction(entryLiveDetailAction, load);
        registerAction(downloadInstallApkAction, load);
        registerAction(filePathAction, load);
        registerAction(readSettingAction, load);
        registerAction(writeSettingAction, load);
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
