package funu;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.lenovo.anyshare.download.ui.DownloadProgressActivity;
import com.talnero.component.download.data.DownloadPageType;
import com.talnero.download.task.DownloadRecord;

import video.watchit.R;

/**
 * The download center's notification of an ended download, on the "download" channel
 * (NotificationTask): its name and whether it finished or failed; a tap opens the download
 * progress page of its content type. One notification a download, replaced by the next of it.
 */
public final class DownloadNotifier {
    private DownloadNotifier() {
    }

    public static void notifyResult(Context context, DownloadRecord record, boolean success) {
        Intent intent = DownloadProgressActivity.getIntent(context, record.getContentType(),
                DownloadPageType.DOWNLOAD_CENTER, "download_notification");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int id = record.getDownloadId().hashCode();
        PendingIntent tap = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "download")
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(record.getDisplayName())
                .setContentText(context.getString(success ? R.string.oa : R.string.download_failed))
                .setContentIntent(tap)
                .setAutoCancel(true);
        TaskHelper.exec(new NotificationTask(context, id, builder));
    }
}
