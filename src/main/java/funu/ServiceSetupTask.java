package funu;

import android.app.Application;

import com.renvelix.app.init.cloud.command.CloudCommandInit;
import com.talnero.ads.ConnectivityMonitor;

/**
 * The delegate start's service step: the cloud-command handlers, the network and Lottie
 * preloads, the alive schedule, the modules' settings and the connectivity monitor.
 */
class ServiceSetupTask extends BaseLatchTask {
    final AppInitializer3 owner;
    final Application app;

    ServiceSetupTask(AppInitializer3 owner, Application app) {
        this.owner = owner;
        this.app = app;
    }

    @Override
    public void run() {
        CloudCommandInit.registerCommands();
        owner.initPreloads();
        AliveScheduler.getInstance().schedule();
        owner.initMinivideo();
        ConnectivityMonitor.init();
    }
}
