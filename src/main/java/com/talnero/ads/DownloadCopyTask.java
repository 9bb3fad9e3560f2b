package com.talnero.ads;

import android.os.Environment;

import com.talnero.core.io.sfile.SFile;
import com.talnero.ads.download.DownloadRequest;
import com.talnero.ads.download.InstallFlow;

class DownloadCopyTask implements Runnable {
    final ApkDirObserver.AppInfo info;
    final ApkDirObserver observer;
    final String fileName;
    final String portal;

    DownloadCopyTask(ApkDirObserver observer, String name, String portal, ApkDirObserver.AppInfo info) {
        this.observer = observer;
        this.fileName = name;
        this.portal = portal;
        this.info = info;
    }

    @Override
    public void run() {
        try {
            SFile cacheFile = SFile.create(SFile.create(Environment.getExternalStorageDirectory()), "/Download/" + fileName);
            DownloadRequest item = InstallFlow.findRequest(cacheFile);
            item.putExtra("portal", portal);
            item.putExtra("url", info.downloadUrl);
            item.putExtra("p2p_install", "" + info.p2pInstall);
            InstallFlow.install(item, portal, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
