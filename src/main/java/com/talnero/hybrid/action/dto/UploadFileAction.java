/*
 * Web-callable "uploadFile" action: it hands the whole request to a background UploadFileTask and
 * returns at once.
 */
package com.talnero.hybrid.action.dto;

import android.content.Context;

import funu.HybridAction;
import funu.ActionResponder;
import funu.TaskExecutor;

import java.util.Map;

class UploadFileAction implements HybridAction {

    UploadFileAction(InterLevelAction action) {
        this.action = action;
    }

    final InterLevelAction action;

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return action.getLevel();
    }

    @Override
    public String name() {
        return "uploadFile";
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public String handleAction(Context context, String targetObjName, int reqId,
                     String webName, Map params, ActionResponder resultCallback) {
        // The empty string only means the task was queued. The upload result reaches the page
        // later through UploadFileTask's callback, with the same reqId and webName.
        TaskExecutor.submit(new UploadFileTask(this, params, reqId, webName, resultCallback));
        return "";
    }

}
