package funu;

/**
 * Runs a use case's load off the main thread, then hands its result, or the failure, to the use
 * case's callback on the main thread.
 */
class UseCaseTask<Q, P> extends TaskExecutor.Task {
    final BaseUseCase<Q, P> useCase;
    private P result;

    UseCaseTask(BaseUseCase<Q, P> useCase, String name) {
        super(name);
        this.useCase = useCase;
    }

    @Override
    public void execute() throws Exception {
        useCase.onBeforeLoad(useCase.data);
        result = useCase.load(useCase.data);
    }

    @Override
    public void callback(Exception e) {
        BaseUseCase.ResultCallback<P> callback = useCase.getCallback();
        if (callback == null) {
            return;
        }
        if (e == null) {
            callback.onSuccess(result);
        } else {
            callback.onFailure();
        }
    }
}
