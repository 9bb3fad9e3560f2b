/*
 * Holds the download request, a boolean flag and a package name for an install listener; the shown
 * body only stores these three fields.
 */
package com.talnero.ads.download;

import com.talnero.ads.common.installer.AppInstaller;

final class InstallCallback implements AppInstaller.InstallListener {
    final DownloadRequest downloadInfo;
    final boolean flag;
    final String pkgName;

    InstallCallback(final DownloadRequest downloadInfo, final boolean flag, final String pkgName) {
        this.downloadInfo = downloadInfo;
        this.flag = flag;
        this.pkgName = pkgName;
    }
}
