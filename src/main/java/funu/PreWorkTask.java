package funu;

/**
 * The pre-work of a start that skips the splash ad, off the main thread: the location fetch.
 */
class PreWorkTask extends TaskExecutor.AsyncTaskBody {
    final SplashInteractor interactor;

    PreWorkTask(SplashInteractor interactor, String name) {
        super(name);
        this.interactor = interactor;
    }

    @Override
    public void execute() {
        interactor.requestLocation();
    }
}
