package funu;

/**
 * Runs a full-screen load's result on the main thread.
 */
final class MainThreadTask extends TaskBase.TaskCallback {
    final FullScreenAdListener2 owner;
    final Runnable runnable;

    MainThreadTask(FullScreenAdListener2 owner, Runnable runnable) {
        this.owner = owner;
        this.runnable = runnable;
    }

    @Override
    public void callback(Exception e) {
        runnable.run();
    }
}
