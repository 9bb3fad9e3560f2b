/*
 * Holds the fixed install details (forced flag, package name, timestamp, channel) that
 * RecvAppManager.installP2p hands to the app installer as its listener.
 */
package com.talnero.component.ads;

import com.talnero.ads.common.installer.AppInstaller;

final class InstallProgressInfo implements AppInstaller.InstallListener {
    final boolean forced;
    final String pkgName;
    final long timestamp;
    /**
     * Set from the constructor's fromChannel argument.
     */
    final String channel;

    InstallProgressInfo(boolean forced, String pkgName, long timestamp, String fromChannel) {
        this.forced = forced;
        this.pkgName = pkgName;
        this.timestamp = timestamp;
        this.channel = fromChannel;
    }

}
