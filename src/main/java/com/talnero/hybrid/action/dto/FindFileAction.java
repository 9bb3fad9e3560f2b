/*
 * A background task that searches the owner's root directory for a file by name and replies with
 * what it found. execute fills the shared result, which starts as ResultHelper.createResult("-5").
 * callback then sends that result whatever the Exception argument holds, so a search that throws
 * sends it without the "0" responseCode.
 */
package com.talnero.hybrid.action.dto;

import android.text.TextUtils;

import funu.ActionResponder;
import funu.FileSearcher;
import funu.ResultHelper;
import funu.TaskHelper;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

class FindFileAction extends TaskHelper.Task {

    final FilePathAction owner;
    final String fileName;
    final int callbackId;
    final String callbackName;
    final ActionResponder responder;
    final JSONObject result = ResultHelper.createResult("-5");

    FindFileAction(FilePathAction owner, String fileName, int callbackId, String callbackName, ActionResponder responder) {
        this.owner = owner;
        this.fileName = fileName;
        this.callbackId = callbackId;
        this.callbackName = callbackName;
        this.responder = responder;
    }

    @Override
    public void callback(Exception e) {
        ResultHelper.respond(this.callbackId, this.callbackName, this.responder, result.toString());
    }

    @Override
    public void execute() throws Exception {
        String path = "";
        List<File> list = FileSearcher.search(owner.getRootDir(), fileName, true);
        if (list != null && list.size() > 0) {
            // Only the first match is used. When nothing is found, the reply still carries
            // responseCode "0" but has no "path" key.
            path = list.get(0).getAbsolutePath();
        }
        if (!TextUtils.isEmpty(path)) {
            result.put("path", path);
        }
        result.put("responseCode", "0");
    }
}
