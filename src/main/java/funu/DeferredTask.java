/*
 * Runs deferred startup work in a fixed order: it starts the daemon with a new DaemonCallback,
 * then starts services for taskName, then runs AppInitializer4.initialize, each with false.
 */
package funu;

class DeferredTask extends BaseFeature2 {
    final AppInitializer initializer;
    final String taskName;

    DeferredTask(AppInitializer appInitializer, String str) {
        this.initializer = appInitializer;
        this.taskName = str;
    }

    @Override
    public void run() {
        DaemonInitializer.start(context, new DaemonCallback(), false);
        AppInitializer appInitializer = this.initializer;
        appInitializer.startServices(this.taskName, false);
        AppInitializer4.initialize(context, false);
    }
}
