/*
 * Holds one input and a wrapped result callback for a use case; execute() hands the case to
 * TaskExecutor as a "user-case" task, while fetch() calls load() on the calling thread with the
 * stored data. Subclasses override load(), which returns null by default.
 */
package funu;

import com.talnero.net.rmframework.client.MobileClientException;

public abstract class BaseUseCase<Q, P> implements BaseListener {

    private ResultCallback<P> callback;
    Q data;

    public BaseUseCase<Q, P> setData(Q input) {
        this.data = input;
        return this;
    }

    public void execute() {
        TaskExecutor.submit(
                new UseCaseTask(this, "user-case"));
    }

    public P fetch() throws MobileClientException {
        return load(this.data);
    }

    protected void onBeforeLoad(Q t) {
    }

    protected P load(Q t) throws MobileClientException {
        return null;
    }

    protected ResultCallback<P> getCallback() {
        return callback;
    }

    public BaseUseCase<Q, P> setCallback(ResultCallback<P> callback) {
        // The callback is wrapped before being stored, so getCallback() returns the wrapper, not
        // the object passed in.
        this.callback = new ResultCallbackWrapper<P>(callback);
        return this;
    }

    public interface ResultCallback<P> {
        void onFailure();

        void onSuccess(P result);

    }

    public interface Flag {
    }

    public interface Tag2 {
    }

}
