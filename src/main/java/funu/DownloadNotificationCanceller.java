/*
 * Task callback that cancels the notification with id 53672874 and logs the removal; the passed
 * exception is not read, so it acts the same whether or not the task failed.
 */
package funu;

import android.app.NotificationManager;
import android.content.Context;

import com.talnero.core.Logger;

final class DownloadNotificationCanceller
        extends TaskExecutor.TaskCallback
{
    final Context context;

    DownloadNotificationCanceller(Context context)
    {
        this.context = context;
    }

    @Override
    public void callback(Exception e)
    {
        NotificationManager notificationmanager = (NotificationManager)context.getSystemService("notification");
        // getSystemService can return null, so cancel is guarded.
        if(notificationmanager != null)
            notificationmanager.cancel(53672874);
        Logger.d("DownloadNotification", "removeResumeDownloadNotification");
    }
}
