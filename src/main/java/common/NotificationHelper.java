package common;

import android.app.NotificationManager;
import android.content.Context;

/** Takes the app's posted notifications of the given ids away. */
public class NotificationHelper {
    public static void cancelNotifications(Context context, int[] ids) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        for (int id : ids) {
            manager.cancel(id);
        }
    }
}
