package com.talnero.ads;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;

import funu.StorageNotifier;
import funu.Task;

import java.io.File;

/**
 * Finds the external Download folder and the newest existing candidate directory, then watches
 * both for APKs.
 */
class DownloadDirTask extends Task.Task {
    String downloadPath;
    final StorageWatcher manager;
    String storagePath;

    DownloadDirTask(StorageWatcher manager) {
        this.downloadPath = "";
        this.manager = manager;
    }

    @Override
    public void callback(Exception exception) {
        String downloadDir = this.storagePath + "/Download";
        ApkDirObserver apkDirObserver = new ApkDirObserver(ContextHolder.getContext(), downloadDir);
        apkDirObserver.startWatching();
        this.manager.watchers.add(apkDirObserver);
        // A second observer is added only when a distinct candidate directory was found.
        if (!TextUtils.isEmpty(this.downloadPath) && !downloadDir.equals(this.downloadPath)) {
            ApkDirObserver apkDirObserver2 = new ApkDirObserver(ContextHolder.getContext(), this.downloadPath);
            apkDirObserver2.startWatching();
            this.manager.watchers.add(apkDirObserver2);
            ApkInstaller.watchedDirs = new Pair<>(downloadDir, this.downloadPath);
        }
        // This runs unconditionally, so watchedDirs always ends with an empty second element,
        // replacing the pair set above.
        ApkInstaller.watchedDirs = new Pair<>(downloadDir, "");
    }

    @Override
    public void execute() throws Exception {
        this.storagePath = Environment.getExternalStorageDirectory().getPath();
        File file = null;
        // Keep the most recently modified candidate directory that exists.
        for (String str : ApkInstaller.candidateDirs) {
            File candidate = new File(Environment.getExternalStorageDirectory().getPath() + str);
            if (candidate.exists() && (file == null || candidate.lastModified() > file.lastModified())) {
                file = candidate;
            }
        }
        // Throws if no candidate directory exists, since file stays null.
        this.downloadPath = file.getAbsolutePath();
        StorageNotifier.notifyScanned();
    }
}
