package com.talnero.hybrid.api.inject;

import funu.ApkDownloadAdapter;

/**
 * The hybrid pages' registry of what the app lends them. The app implements the APK downloads
 * (ApkDownloadAdapter) and the notification inject (the router's HybridNotifyService); no class of
 * the program implements the remote-page, game-event or live injects (the app has no live page), so the pages, which check for null, go on
 * without them.
 */
public class HybridInject {
    private static final ApkDownloadInjector downloadInject = new ApkDownloadAdapter();
    private static INotificationInject notificationInject;
    private static IRemoteActivityInject remoteActivityInject;
    private static GameEventHandler gameEventHandler;
    private static LiveService liveService;

    public static ApkDownloadInjector getDownloadInject() {
        return downloadInject;
    }

    public static INotificationInject getNotificationInject() {
        if (notificationInject == null) {
            notificationInject = funu.NavigationManager.getInstance()
                    .getService("/hybrid/service/hybrid/service/notify", HybridNotifyService.class);
        }
        return notificationInject;
    }

    public static IRemoteActivityInject getRemoteActivityInject() {
        return remoteActivityInject;
    }

    public static GameEventHandler getGameEventHandler() {
        return gameEventHandler;
    }

    public static LiveService getLiveService() {
        return liveService;
    }
}
