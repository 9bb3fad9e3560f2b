/*
 * Background task that reloads LoginManager. Its callback then clears the owner's loading flag,
 * whatever exception is passed to it.
 */
package funu;

class FlagResetTask extends TaskExecutor.AsyncTaskBase {

    final LoadingState owner;

    FlagResetTask(LoadingState owner) {
        this.owner = owner;
    }

    @Override
    public void callback(Exception e) {
        owner.loading.set(false);
    }

    @Override
    public void execute() throws Exception {
        LoginManager.reload();
    }
}
