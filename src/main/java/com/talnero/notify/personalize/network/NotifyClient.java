/*
 * Static entry point that catches every Exception from the notification client and turns it into a
 * RecommendReporter failure event plus a fallback result. When the class loads, it registers
 * CLNotify as the implementation of NotifyMethods$ICLNotify, and each call then gets the client
 * from CommonParams. Pull failures give an empty list and report failures give false.
 */
package com.talnero.notify.personalize.network;

import android.content.Context;

import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.client.MobileClientException;

import funu.NotifyItem;
import funu.ReportEvent;
import funu.RecommendReporter;

import java.util.ArrayList;
import java.util.List;

public class NotifyClient {
    static {
        // Runs once at class load, before either method below can ask CommonParams for the client.
        CommonParams.register(NotifyMethods$ICLNotify.class, CLNotify.class);
    }

    public static List<NotifyItem> pullNotifyContent(Context ctx, List<String> filterList, int size) {
        try {
            return CommonParams.getInstance().getClient(NotifyMethods$ICLNotify.class)
                    .pullNotifyContent(ctx, filterList,size);
        } catch (MobileClientException e) {
            // The exception's message, such as json_exception or other_exception from CLNotify,
            // becomes the reported reason.
            RecommendReporter.report(ctx, false, e.getMessage(), "Recommend_Pull",null);
        } catch (Exception e) {
            RecommendReporter.report(ctx, false, "other_exception", "Recommend_Pull",null);
        }
        // Callers get a new, empty list on failure, never null.
        return new ArrayList<>();
    }

    public static boolean reportNotifyStatus(Context ctx, List<ReportEvent> eventList) {
        try {
            boolean res = CommonParams.getInstance().getClient(NotifyMethods$ICLNotify.class)
                    .reportNotifyStatus(ctx, eventList);

            // Success is reported only for a true result, and the shown CLNotify returns true
            // whenever it returns at all.
            if (res) {
                RecommendReporter.report(ctx, true, null, "Recommend_Report", null);
            }
            return res;
        } catch (MobileClientException e) {
            RecommendReporter.report(ctx, false, e.getMessage(), "Recommend_Report", null);
        } catch (Exception e) {
            RecommendReporter.report(ctx, false, "other_exception", "Recommend_Report",null);
        }
        return false;
    }
}
