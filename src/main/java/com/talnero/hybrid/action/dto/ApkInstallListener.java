/*
 * Receives action events from the APK download injector and forwards each event and its params to
 * an ActionResultCallback run through TaskHelper.exec. That callback replies to the page using the
 * callback id, name and responder held here.
 */
package com.talnero.hybrid.action.dto;

import com.talnero.hybrid.api.inject.ActionListener;

import funu.ActionResponder;
import funu.TaskHelper;

import java.util.Map;

class ApkInstallListener implements ActionListener {

    final DownloadInstallApkAction owner;
    final int callbackId;
    final String callbackName;
    final ActionResponder responder;

    ApkInstallListener(DownloadInstallApkAction owner, int callbackId, String callbackName, ActionResponder responder) {
        this.owner = owner;
        this.callbackId = callbackId;
        this.callbackName = callbackName;
        this.responder = responder;
    }

    @Override
    public void onAction(String action, Map<String, String> params) {
        TaskHelper.exec(new ActionResultCallback(this, params, action));
    }
}
