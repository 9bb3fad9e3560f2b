package com.talnero.ads;

import funu.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Process-wide singleton that starts directory watching once and fans APK events out to every
 * observer.
 */
public class StorageWatcher {
    private static volatile boolean started = false;
    private Executor executor = Executors.newSingleThreadExecutor();
    List<ApkDirObserver> watchers = new ArrayList();

    private static class Holder {
        private static final StorageWatcher INSTANCE = new StorageWatcher();
    }

    private StorageWatcher() {
    }

    public static StorageWatcher getInstance() {
        return Holder.INSTANCE;
    }

    public void start() {
        // The volatile flag is checked then set without locking, so two concurrent first calls can
        // both submit the task.
        if (!started) {
            started = true;
            DownloadDirTask downloadDirTask = new DownloadDirTask(this);
            Task.submit(downloadDirTask);
        }
    }

    void notifyListeners(ApkDirObserver.AppInfo appInfo) {
        // watchers is a plain ArrayList filled from the task callback; iteration must not overlap
        // with that add.
        for (ApkDirObserver addInfo : this.watchers) {
            addInfo.addInfo(appInfo);
        }
        ApkInstaller.handleAppInfo(ContextHolder.getContext(), appInfo);
    }
}
