package funu;

class DeferredTask extends BaseFeature2 {
    final AppInitializer initializer;
    final String taskName;

    DeferredTask(AppInitializer appInitializer, String str) {
        this.initializer = appInitializer;
        this.taskName = str;
    }

    /**
     * Runs three steps in this order: daemon start, the named task, then AppInitializer4 setup.
     */
    @Override
    public void run() {
        DaemonInitializer.start(context, new RunnableHelper2(), false);
        AppInitializer appInitializer = this.initializer;
        appInitializer.runTask(this.taskName, false);
        AppInitializer4.initialize(context, false);
    }
}
