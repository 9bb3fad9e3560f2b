/*
 * Handles the reserve broadcast: it reports the receipt, collapses the status bar panels, then
 * looks up the ReserveInfo stored for the intent's pkg extra and starts the reserve action when
 * one is found.
 */
package com.talnero.ads.reserve.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.reserve.db.ReserveInfo;

import java.lang.reflect.Method;

import funu.AdsHonorReporter;
import funu.ReserveManager;
import funu.ReservePortal;
import funu.ReserveUtils;

public class ReserveReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ReserveUtils.handleReceive(ContextHolder.getContext(), "reserve");
        collapseStatusBar(context);

        String pkg = intent.getStringExtra("pkg");
        ReserveInfo info = AdsHonorReporter.getInstance().getReserveInfo(pkg);
        // When no info is found, only the report and the collapse above have happened.
        if (info != null) {
            ReserveManager.startReserveAction(info, 1, true, ReservePortal.getPortal(), 1, 1);
        }
    }

    // Status bar service is hidden API, so it is reached by reflection
    private void collapseStatusBar(Context context) {
        try {
            Object mStatusBarService = context.getSystemService("statusbar");
            Method method;
            // API 16 and below expose collapse; later releases expose collapsePanels instead.
            if (Build.VERSION.SDK_INT <= 16) {
                method = mStatusBarService.getClass().getMethod("collapse");
            } else {
                method = mStatusBarService.getClass().getMethod("collapsePanels");
            }
            method.invoke(mStatusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
