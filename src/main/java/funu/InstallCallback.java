/*
 * Connection callback used during an install: when the connection attempt completes, it reports
 * result (1, 4) to the installer listener if the shared flag is still unset, and then unregisters
 * itself from GpConnectionManager.
 */
package funu;

import com.talnero.core.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

final class InstallCallback implements ConnectionHelper.ConnectCallback {
    final AtomicBoolean connected;
    final String packageName;
    final String title;
    final String url;
    final com.talnero.installer.InstallCallback installer;

    InstallCallback(AtomicBoolean atomicBoolean, String packageName, String title, String url, com.talnero.installer.InstallCallback installListener) {
        this.connected = atomicBoolean;
        this.packageName = packageName;
        this.title = title;
        this.url = url;
        this.installer = installListener;
    }

    @Override
    public void onComplete() {
        // The AtomicBoolean is shared with whoever created this callback; if it has been set, no
        // result is reported here.
        if (!this.connected.get()) {
            InstallerHelper.notifyResult(1, 4, this.installer);
        }
        GpConnectionManager.getInstance().removeCallback(this);
        Logger.d("InstallApkHelp", "GP onDisconnected");
    }
}
