package com.talnero.hybrid.action.dto;

import android.content.Context;

import funu.ActionResponder;
import funu.AppStorage;
import funu.HybridAction;
import funu.TaskHelper;

import java.io.File;
import java.util.Map;

/**
 * "getFilePath": looks for the page's file ("file_name") in the app's storage and answers its path
 * (FindFileAction), asynchronously.
 */
class FilePathAction implements HybridAction {

    final InterLevelAction action;

    FilePathAction(InterLevelAction action) {
        this.action = action;
    }

    File getRootDir() {
        return AppStorage.getRootDir().toFile();
    }

    @Override
    public String handleAction(Context context, String actionName, int callbackId, String callbackName, Map params,
                               ActionResponder responder) {
        TaskHelper.exec(new FindFileAction(this, (String) params.get("file_name"), callbackId, callbackName, responder));
        return "";
    }

    @Override
    public String name() {
        return "getFilePath";
    }

    @Override
    public int getLevel() {
        return action.getLevel();
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean isAsync() {
        return false;
    }
}
