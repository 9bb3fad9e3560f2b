package funu;

/**
 * Runs after the automatic loads of the full-screen ads were queued: another round may start.
 */
final class AutoLoadTask extends TaskBase.Task2 {

    AutoLoadTask(String name) {
        super(name);
    }

    @Override
    public void execute() {
        FullScreenAdHelper.autoLoading.set(false);
    }
}
