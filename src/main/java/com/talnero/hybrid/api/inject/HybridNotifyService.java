package com.talnero.hybrid.api.inject;

/**
 * The hybrid pages' notification service, registered under "/hybrid/service/hybrid/service/notify"
 * by RouteRegistry2: the notification inject that the host page asks when the ongoing notification
 * opens it.
 */
public interface HybridNotifyService extends INotificationInject {
}
