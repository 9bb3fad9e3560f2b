package funu;

/**
 * Runs a use case's work (onBeforeLoad, which hands its result to the use case's callback) off
 * the main thread; an exception that escapes it reaches the callback as a failure.
 */
class UseCaseTask<Q, P> extends TaskExecutor.Task {
    final BaseUseCase<Q, P> useCase;

    UseCaseTask(BaseUseCase<Q, P> useCase, String name) {
        super(name);
        this.useCase = useCase;
    }

    @Override
    public void execute() {
        useCase.onBeforeLoad(useCase.data);
    }

    @Override
    public void callback(Exception e) {
        if (e != null && useCase.getCallback() != null) {
            useCase.getCallback().onFailure();
        }
    }
}
