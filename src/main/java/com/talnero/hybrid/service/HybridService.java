/*
 * A bound service whose onBind gives each binding client a new ServiceBridge.ServiceStub, the
 * binder pool that ServiceBridge.getBinder queries by type code.
 */
package com.talnero.hybrid.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class HybridService extends Service {

    private Context context;

    public HybridService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before onBind, so the stubs always receive this service as their Context.
        context = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBridge.ServiceStub(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
