/*
 * Single callback through which install, uninstall or command events are reported.
 */
package com.talnero.installer;

public interface InstallCallback {

    void onInstallEvent(int status, String type, int index, Object count, Object extra, InstallType installType);
}
