/*
 * Retries push registration on a shared scheduler. Each run stops if there is no app context, and
 * schedules itself again one minute later while the network is down or PushManager.register
 * reports failure.
 */
package funu;

import android.content.Context;

import com.talnero.core.lang.AppContext;
import com.talnero.push.PushManager;

import java.util.concurrent.TimeUnit;

final class PushRegisterRetry implements Runnable {

    @Override
    public void run() {
        Context context = AppContext.get();
        if (context == null) {
            return;
        }
        if (!NetworkUtils.isConnected(context)) {
            PushInitHelper.scheduler.schedule(this, 1, TimeUnit.MINUTES);
            return;
        }
        PushManager pushManager = PushManager.getInstance();
        if (!pushManager.register(context)) {
            PushInitHelper.scheduler.schedule(this, 1, TimeUnit.MINUTES);
        }

    }
}
