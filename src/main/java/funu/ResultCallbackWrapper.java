package funu;

/**
 * Passes a use case's result on to the callback that it wraps, when there is one.
 */
class ResultCallbackWrapper<P> implements BaseUseCase.ResultCallback<P> {
    private final BaseUseCase.ResultCallback<P> callback;

    ResultCallbackWrapper(BaseUseCase.ResultCallback<P> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure() {
        if (callback != null) {
            callback.onFailure();
        }
    }

    @Override
    public void onSuccess(P result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
