package com.talnero.component.notify.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talnero.notify.personalize.network.NotifyClient;

import java.util.Collections;

import funu.NotifyDbManager;
import funu.ReportEvent;
import funu.TaskExecutor;
import funu.VideoNotifyItem;

/**
 * Takes the broadcasts of the app's notifications by their "HandlerType": a dismissed personalized
 * notification ("PERSON_Notification") has its status ("report_status") reported to the server
 * and is no longer kept, off the main thread.
 */
public class NotifyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"PERSON_Notification".equals(intent.getStringExtra("HandlerType"))) {
            return;
        }
        Context app = context.getApplicationContext();
        String reportId = intent.getStringExtra("report_id");
        String status = intent.getStringExtra("report_status");
        TaskExecutor.exec(new TaskExecutor.Task("person_notify_report") {
            @Override
            public void execute() {
                NotifyDbManager database = NotifyDbManager.getInstance(app);
                VideoNotifyItem item = database.queryVideoNotifyByKey(reportId);
                NotifyClient.reportNotifyStatus(app, Collections.singletonList(
                        new ReportEvent(reportId, status, item == null ? "" : item.extra)));
                database.deleteVideoNotify(reportId);
            }
        });
    }
}
