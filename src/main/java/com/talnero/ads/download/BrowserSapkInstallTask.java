/*
 * Background task that finishes the install of a browser-downloaded .sapk package, then closes the
 * hosting SapkInstallerActivity. The activity's path helpers turn the install key into a
 * directory, a ".sapk" file and an extracted file. The matching DownloadRequest is tagged as
 * coming from the browser, reported, and passed to InstallFlow.finish.
 */
package com.talnero.ads.download;

import com.talnero.core.io.sfile.SFile;

import funu.TaskBase;

class BrowserSapkInstallTask extends TaskBase.Task {
    final SapkInstallerActivity activity;
    final String installKey;

    BrowserSapkInstallTask(SapkInstallerActivity sapkInstallerActivity, String str) {
        this.activity = sapkInstallerActivity;
        this.installKey = str;
    }

    @Override
    public void execute() throws Exception {
        SFile dir = SFile.create(this.activity.getParentPath(this.installKey));
        SFile sapkFile = SFile.create(dir, this.activity.getApkNameFromPath(this.installKey) + ".sapk");
        // The extracted file shares the package's base name but has no ".sapk" suffix. For a key
        // whose name part is "game", both files sit side by side as "game.sapk" and "game".
        SFile extractedFile = SFile.create(dir, this.activity.getApkNameFromPath(this.installKey));
        // Use an already extracted package if present, otherwise extract the .sapk first
        if (extractedFile.exists()) {
            DownloadRequest findRequest = InstallFlow.findRequest(extractedFile);
            if (findRequest == null) {
                // The second lookup tries a file of the same name nested inside the extracted
                // path.
                findRequest = InstallFlow.findRequest(SFile.create(extractedFile, this.activity.getApkNameFromPath(this.installKey)));
            }
            findRequest.putExtra("portal", "Browser");
            findRequest.putExtra("url", "");
            DownloadWorker.report(findRequest, "sapk_install");
            InstallFlow.finish(findRequest, "Browser");
        } else if (this.activity.hasInstallableApk(sapkFile, extractedFile)) {
            DownloadRequest findRequest2 = InstallFlow.findRequest(extractedFile);
            if (findRequest2 == null) {
                findRequest2 = InstallFlow.findRequest(SFile.create(extractedFile, this.activity.getApkNameFromPath(this.installKey)));
            }
            findRequest2.putExtra("portal", "Browser");
            findRequest2.putExtra("url", "");
            DownloadWorker.report(findRequest2, "sapk_install");
            InstallFlow.finish(findRequest2, "Browser");
        }
    }

    @Override
    public void callback(Exception exc) {
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }
}
