/*
 * Static forwarder for notification actions. Each method looks up the service registered under
 * "/notify/service/ongoing" through NavigationManager, passes its arguments through unchanged, and
 * does nothing when no service is found, so callers need no null check.
 */
package funu;

import android.content.Context;
import android.content.Intent;

import com.talnero.ccm.base.DisplayInfos.NotifyInfo;

public class OngoingNotifyRouter {

  /**
   * Arguments reach the service's reportBizClick in the same order they arrive here.
   */
  public static void reportBizClick(Context context, String statsType, int fromType, String pName, String pPortal, String operate,
      boolean isPersistence) {
    // The lookup is repeated on every call rather than cached, so each call uses whatever service
    // is registered at that moment.
    OngoingNotifyService iOnGoingNotification = NavigationManager.getInstance()
        .getService("/notify/service/ongoing", OngoingNotifyService.class);
    if (iOnGoingNotification != null) {
      iOnGoingNotification.reportBizClick(context, statsType, fromType, pName, pPortal, operate, isPersistence);
    }
  }

  /**
   * The tag and NotifyInfo are passed as given.
   */
  public static void refreshPushNotify(Context context, String tag, NotifyInfo info) {
    OngoingNotifyService iOnGoingNotification = NavigationManager.getInstance()
        .getService("/notify/service/ongoing", OngoingNotifyService.class);
    if (iOnGoingNotification != null) {
      iOnGoingNotification.refreshPushNotify(context, tag, info);
    }
  }

  public static void activePull(Context context, String tag, NotifyInfo info) {
    OngoingNotifyService iOnGoingNotification = NavigationManager.getInstance()
        .getService("/notify/service/ongoing", OngoingNotifyService.class);
    if (iOnGoingNotification != null) {
      iOnGoingNotification.activePull(context, tag, info);
    }
  }

  /**
   * The intent is handed over as received, extras included.
   */
  public static void reportLocalPushStatus(Context context, Intent intent) {
    OngoingNotifyService iOnGoingNotification = NavigationManager.getInstance()
        .getService("/notify/service/ongoing", OngoingNotifyService.class);
    if (iOnGoingNotification != null) {
      iOnGoingNotification.reportLocalPushStatus(context, intent);
    }
  }

  public static void reportPullAction(Context context, String portal, String pName, String pPortal, String operate) {
    OngoingNotifyService iOnGoingNotification = NavigationManager.getInstance()
        .getService("/notify/service/ongoing", OngoingNotifyService.class);
    if (iOnGoingNotification != null) {
      iOnGoingNotification.reportPullAction(context, portal, pName, pPortal, operate);
    }
  }

  /**
   * As with reportLocalPushStatus, the intent is forwarded untouched, and a missing service
   * silently drops it.
   */
  public static void handleClickOrCancel(Context context, Intent intent) {
    OngoingNotifyService iOnGoingNotification = NavigationManager.getInstance()
        .getService("/notify/service/ongoing", OngoingNotifyService.class);
    if (iOnGoingNotification != null) {
      iOnGoingNotification.handleClickOrCancel(context, intent);
    }
  }

  /**
   * Needs only the context; the call is dropped when no service is found.
   */
  public static void refreshPersonNotify(Context context) {
    OngoingNotifyService iOnGoingNotification = NavigationManager.getInstance()
        .getService("/notify/service/ongoing", OngoingNotifyService.class);
    if (iOnGoingNotification != null) {
      iOnGoingNotification.refreshPersonNotify(context);
    }
  }

}
