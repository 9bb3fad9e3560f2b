/*
 * Matches incoming ad records against a list of received apps by package name. For auto-install
 * offers whose app is not yet on the device, it schedules a callback task that installs the
 * received file. A lazily created singleton owns both the received-app list and the list of
 * records that found no match. installP2p is the shared entry point that starts an install with an
 * InstallProgressInfo listener and records an install statistic.
 */
package com.talnero.component.ads;

import com.talnero.ads.common.installer.AppInstaller;
import com.talnero.ads.db.AdRecord;
import com.talnero.content.item.AppItem;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.PackageUtils;

import funu.InstallStats;
import funu.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class RecvAppManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile RecvAppManager instance;
    private List<AppItem> appItems;
    private List<AdRecord> pendingRecords;

    private RecvAppManager() {
        this.appItems = new ArrayList();
        this.pendingRecords = new ArrayList();
    }

    static void installP2p(String path, String pkgName, boolean forced, String fromChannel, long recordMills) {
        Logger.log("AD.RecvApp", "installGP2P pkgName  : " + pkgName + "  path : " + path);
        AppInstaller.getInstance().install(fromChannel, path, new InstallProgressInfo(forced, pkgName, recordMills, fromChannel));
        InstallStats.collectInstall(pkgName, path, "progress", "p2p");
    }

    public static RecvAppManager getInstance() {
        if (instance == null) {
            synchronized (RecvAppManager.class) {
                if (instance == null) {
                    instance = new RecvAppManager();
                }
            }
        }
        return instance;
    }

    public void handleRecord(AdRecord record) {
        try {
            List<AppItem> removes = new ArrayList();
            boolean isExist = false;
            for (AppItem app : this.appItems) {
                if (record.pkgName.equalsIgnoreCase(app.getPackageName())) {
                    if (record.cpiInfo != null && record.cpiInfo.autoInstall) {
                        if (PackageUtils.isInstalled(AppContext.getContext(), app.getPackageName())) {
                            removes.add(app);
                        } else {
                            TaskExecutor.execute(new RecvCpiCallback(this, app.getFilePath(), record));
                        }
                    }
                    // Every match reaches this line, so an app that is already installed is added
                    // twice; removeAll tolerates the duplicate. Because of the break, only the
                    // first matching app is handled.
                    removes.add(app);
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                // Records with no matching app are kept in the pending list.
                this.pendingRecords.add(record);
            }
            if (!removes.isEmpty()) {
                this.appItems.removeAll(removes);
            }
        } catch (Exception e) {
        }
    }
}
