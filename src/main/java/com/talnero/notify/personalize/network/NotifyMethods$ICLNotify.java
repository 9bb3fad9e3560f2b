/*
 * Interface the network layer registers and looks up to reach the notification client. Each method
 * carries the server method name its implementation posts to: ladon_announce for pulling content
 * and ladon_realize for reporting events.
 */
package com.talnero.notify.personalize.network;

import android.content.Context;

import com.talnero.net.rmframework.ICLSZMethod;
import com.talnero.net.rmframework.client.MobileClientException;

import funu.NotifyItem;
import funu.ReportEvent;

import java.util.List;

interface NotifyMethods$ICLNotify extends ICLSZMethod {

    @ICLSZMethod.RequestMethod(method = "ladon_announce")
    List<NotifyItem> pullNotifyContent(Context ctx, List<String> filterList, int size) throws MobileClientException;

    @ICLSZMethod.RequestMethod(method = "ladon_realize")
    boolean reportNotifyStatus(Context ctx, List<ReportEvent> eventList) throws MobileClientException;

}
