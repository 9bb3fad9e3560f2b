package com.talnero.ads;

import com.talnero.core.io.sfile.SFile;
import com.talnero.ads.db.DbTable;
import com.talnero.ads.download.DownloadRequest;

import funu.BrowserInstallHelper;
import funu.TaskBase;

class BrowserPromotionTask extends TaskBase.Task {
    final ApkDirObserver owner;
    DownloadRequest item = null;
    String url = "";
    boolean loaded = false;
    ApkDirObserver.AppInfo info = null;
    final String pid;
    BrowserPromotionTask(ApkDirObserver owner, String pid) {
        super();
        this.owner = owner;
        this.pid = pid;
    }
    @Override
    public void callback(Exception err) {
        // Runs whether or not execute failed; when no app info was built, no result is handled and
        // no page is closed.
        if (info == null) {
            return;
        }
        BrowserInstallHelper.handleResult(item, url, loaded);
        owner.removeInfo(info);
    }
    @Override
    public void execute() throws Exception {
        // The package file and the obb file are both looked up as children of the watched
        // directory, named from pid.
        SFile sapkDirFile = SFile.create(owner.watchDir);
        SFile sapkFile = SFile.createChild(sapkDirFile, "" + owner.getFileName(pid));
        SFile obbFile = SFile.createChild(sapkDirFile, "" + ApkDirObserver.sanitizeName(pid, owner.getSapkBaseName(pid)));

        // When no app info can be built, the rest of the task is skipped.
        info = owner.unzipAndFind(sapkFile, obbFile);
        if (info == null) {
            return;
        }

        {
            item = BrowserInstallHelper.getDownloadRequest(obbFile);

            // The extras are added only when a download request was found.
            if (item != null) {
                item.putExtra("portal", info.portal);
                item.putExtra("url", info.downloadUrl);
                item.putExtra("p2p_install", "" + info.p2pInstall);
            }
        }
        // The same request key is mapped to pid in both the promotion cache table and the browser
        // install table.
        DbTable db = new DbTable("ad_promotion_cache_browser");
        db.put(item.getKey(), (Object) pid);
        db = new DbTable("ad_browser_install");
        db.put(item.getKey(), (Object) pid);
        // info was already checked above, so this return is never taken.
        if (info == null) {
            return;
        }
        ApkInstaller.onBrowserInstall(info);
    }
}
