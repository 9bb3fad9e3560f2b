package com.talnero.ads;

class InstallNotifyTask implements Runnable {
    final ApkDirObserver.AppInfo info;
    final ApkListenerAdapter listenerAdapter;

    InstallNotifyTask(ApkListenerAdapter listenerAdapter, ApkDirObserver.AppInfo info) {
        this.listenerAdapter = listenerAdapter;
        this.info = info;
    }

    @Override
    public void run() {
        ApkInstaller.onApkCreated(listenerAdapter.observer.context, info);
    }
}
