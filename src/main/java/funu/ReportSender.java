package funu;

import android.content.Context;

import com.talnero.notify.personalize.network.NotifyClient;

import java.util.Collections;

/** Sends one status to the server, and counts it in the stats. */
public class ReportSender {
    public static void send(Context context, ReportEvent event) {
        NotifyClient.reportNotifyStatus(context, Collections.singletonList(event));
        NotifyStats.collectStatus(context, event);
    }
}
