package com.talnero.ads;

import funu.TaskBase;

class ApkListenerAdapter implements ApkDirObserver.ApkEventListener {
    final ApkDirObserver observer;

    ApkListenerAdapter(ApkDirObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onDownloaded(ApkDirObserver.AppInfo info, String path) {
        this.observer.handleDownloaded(info, path);
    }

    @Override
    public void onInstall(ApkDirObserver.AppInfo info, String path) {
        TaskBase.submit(new InstallNotifyTask(this, info));
    }

    @Override
    public void onFileDeleted(String path) {
    }
}
