package funu;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.reserve.db.ReserveInfo;
import com.talnero.ads.reserve.dialog.ReserveDialogHelper;
import com.talnero.ads.reserve.receive.ReserveReceiver;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.utils.TimeUtils;

import video.watchit.R;

/**
 * The reservations of apps that ads announce before their release: a booking keeps the
 * reservation and wakes {@link ReserveReceiver} when the app comes out, which starts the app's
 * download.
 */
public class ReserveManager {

    /** Books the ad's coming app; booked from a page, the reservation dialog shows on it. */
    public static void book(Context context, ShareMobAd ad, String portal) {
        AdsHonorSdk.bookAd(context, ad, portal);
        ReserveInfo info = AdsHonorReporter.getInstance().findReserveInfo(ad.getAdshonorData().getBusinessInfo().getBusinessId());
        if (info == null) {
            return;
        }
        if (info.status == ReserveInfo.AppStatus.NO_RELEASED) {
            scheduleRelease(context, info);
        }
        if (context instanceof FragmentActivity) {
            String time = TimeUtils.formatTime(info.releaseTime, context.getString(R.string.reserve_time_format));
            ReserveDialogHelper.show((FragmentActivity) context, context.getString(R.string.reserve_booked_tip, time),
                    context.getString(R.string.account_pick_cancel), context.getString(R.string.account_ok), new DialogActions(info));
        }
    }

    /** Wakes the reservation receiver for the app at its release time. */
    public static void scheduleRelease(Context context, ReserveInfo info) {
        Intent intent = new Intent(context, ReserveReceiver.class).putExtra("pkg", info.packageName);
        PendingIntent operation = PendingIntent.getBroadcast(context, info.packageName.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarms != null) {
            alarms.set(AlarmManager.RTC_WAKEUP, info.releaseTime, operation);
        }
    }

    /**
     * The reserved app is out: its download step runs ({@link AdJsonLoader#load}); with autoStart
     * its APK download starts and the reservation is kept as downloading, unless the step finds no
     * URL, no room or a blocked host. The source, notify and flag arguments are not used.
     */
    public static void startReserveAction(ReserveInfo info, int source, boolean autoStart, String portal, int notify, int flag) {
        ReserveStats.collectAction(info, "release", portal);
        if (autoStart) {
            info.status = ReserveInfo.AppStatus.DOWNLOADING;
            AdsHonorReporter.getInstance().updateReserveInfo(info);
        }
        AdJsonLoader.load(ContextHolder.getContext(), info, autoStart, new ReserveStatusCallback(new ReserveManager(), info));
    }

    /** Reports the button that closed the reservation dialog. */
    private static final class DialogActions implements ReserveDialogHelper.ActionListener {
        private final ReserveInfo info;

        DialogActions(ReserveInfo info) {
            this.info = info;
        }

        @Override
        public void onOK() {
            ReserveStats.collectAction(info, "dialog", "ok");
        }

        @Override
        public void onCancel() {
            ReserveStats.collectAction(info, "dialog", "cancel");
        }
    }
}
