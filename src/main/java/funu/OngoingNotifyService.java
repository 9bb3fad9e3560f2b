package funu;

import android.content.Context;
import android.content.Intent;

import com.talnero.ccm.base.DisplayInfos.NotifyInfo;

/**
 * The ongoing-notification service that the router serves under "/notify/service/ongoing".
 */
public interface OngoingNotifyService {
    void openOrAddItem(String itemId);

    void reportBizClick(Context context, String statsType, int fromType, String pName, String pPortal, String operate, boolean isPersistence);

    void refreshPushNotify(Context context, String tag, NotifyInfo info);

    void activePull(Context context, String tag, NotifyInfo info);

    void reportLocalPushStatus(Context context, Intent intent);

    void reportPullAction(Context context, String portal, String pName, String pPortal, String operate);

    void handleClickOrCancel(Context context, Intent intent);

    void refreshPersonNotify(Context context);
}
