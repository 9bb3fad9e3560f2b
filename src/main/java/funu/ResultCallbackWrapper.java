package funu;

import android.os.Handler;
import android.os.Looper;

/**
 * Passes a use case's result on to the callback that it wraps, if any, on the main thread.
 */
class ResultCallbackWrapper<P> implements BaseUseCase.ResultCallback<P> {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private final BaseUseCase.ResultCallback<P> callback;

    ResultCallbackWrapper(BaseUseCase.ResultCallback<P> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure() {
        if (callback != null) {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure();
                }
            });
        }
    }

    @Override
    public void onSuccess(final P result) {
        if (callback != null) {
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result);
                }
            });
        }
    }
}
