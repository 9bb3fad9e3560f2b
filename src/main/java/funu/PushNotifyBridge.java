/*
 * Implements OngoingNotifyService by forwarding each call to the app's own helpers. Stats reports
 * go to RecommendStats, BizClickStats and LocalPushStats; item operations and config pulls go to
 * the NotifyHost singleton. Pull and push refreshes go to OngoingNotifyManager and
 * NotifyTaskLauncher, while person-notify refresh and click handling go to AppTaskManager.
 * checkAndShowNotificationDialog is the only method with logic of its own: it returns at once when
 * notifications are enabled, and otherwise shows a confirm dialog whose OK and cancel listeners
 * receive this bridge and the activity.
 */
package funu;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.talnero.ccm.base.DisplayInfos;
import com.talnero.core.utils.permission.PermissionHelper;
import com.talnero.notify.ongoing.OngoingNotifyManager;
import com.talnero.widget.dialog.confirm.ConfirmDialogFragment;

import video.watchit.R;

public class PushNotifyBridge implements OngoingNotifyService {
    @Override
    public void reportPullAction(Context context, String portal, String source, String action,
                                 String itemContentId) {
        RecommendStats.dispatchAction(context, portal, source, action, itemContentId);
    }

    @Override
    public void reportBizClick(Context context, String portal, int errorCode, String source, String action, String itemId, boolean fromActive) {
        BizClickStats.reportClick(context, portal, errorCode, source, action, itemId, fromActive);
    }

    @Override
    public void openOrAddItem(String itemId) {
        NotifyHost.getInstance().openOrAddItem(itemId);
    }

    public int queryItemSwitch(String itemId) {
        return NotifyHost.getInstance().queryItemSwitch(itemId);
    }

    public void settingPullOnlineConfig() {
        NotifyHost.getInstance().pullOnlineConfig(false);
    }

    public boolean shouldShowEntrance() {
        return NotifyHost.getInstance().shouldShowEntrance();
    }

    @Override
    public void reportLocalPushStatus(Context context, Intent intent) {
        LocalPushStats.reportStatus(context,intent);
    }

    @Override
    public void activePull(Context context, String devicePushType, DisplayInfos.NotifyInfo notifyInfo) {
        OngoingNotifyManager.getInstance(context).activePull(devicePushType, notifyInfo);
    }

    @Override
    public void refreshPushNotify(Context context, String devicePushType, DisplayInfos.NotifyInfo notifyInfo) {
        // Posts through NotifyTaskLauncher; the context argument is not passed on.
        NotifyTaskLauncher.postNotify(devicePushType, notifyInfo);
    }

    @Override
    public void refreshPersonNotify(Context context) {
        AppTaskManager.getInstance(context).start();
    }

    @Override
    public void handleClickOrCancel(Context context, Intent intent) {
        AppTaskManager.getInstance(context).handleIntent(intent);
    }

    public void checkAndShowNotificationDialog(FragmentActivity activity) {
        // The dialog is shown only when notifications are disabled for the app.
        if (PermissionHelper.isNotificationEnabled(activity)) {
            return;
        }

        ConfirmDialogFragment.Builder builder = ConfirmDialogFactory.confirmDialog();
        // Title and message come from the app's string resources.
        builder.setTitle(activity.getString(R.string.acp));
        builder.setMessage(activity.getString(R.string.aco));
        builder.setOnOkListener(new NotificationDialogOkListener(this, activity));
        builder.setOnCancelListener(new NotificationDialogCancelListener(this, activity));
        // Shown with the tag "Ongoing Notification" in the activity's fragment manager.
        builder.show(activity, "Ongoing Notification");
    }
}
