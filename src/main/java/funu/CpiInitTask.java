package funu;

import android.content.Context;

import com.talnero.ads.inject.AdDataGateway;

/**
 * Starts the CPI download monitor in the background.
 */
class CpiInitTask extends TaskBase.Task2 {
    final Context context;
    final AdDataGateway gateway;

    CpiInitTask(Context context, AdDataGateway gateway) {
        super("CPI.init");
        this.context = context;
        this.gateway = gateway;
    }

    @Override
    public void execute() {
        CpiDownloadMonitor.getInstance().init(context, gateway);
    }
}
