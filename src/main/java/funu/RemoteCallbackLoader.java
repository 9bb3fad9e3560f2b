package funu;

/**
 * Loads data from the server in the background and hands the result, or the error, to its
 * callback, while the host is still there.
 */
public class RemoteCallbackLoader<T> extends AsyncLoadTask<T> {

    public interface Callback<T> extends AsyncLoadTask.FragmentHost {

        T loadRemoteData() throws Exception;

        /** The result with a null error, or a null result with the error. */
        void onRemoteResponse(T result, Throwable error);
    }

    public RemoteCallbackLoader(Callback<T> callback) {
        super(callback);
    }

    @Override
    protected T loadData() throws Exception {
        return getCallback() != null ? getCallback().loadRemoteData() : null;
    }

    @Override
    protected void onDataLoaded(T result) {
        if (getCallback() != null) {
            getCallback().onRemoteResponse(result, null);
        }
    }

    @Override
    protected void onDataError(Throwable throwable) {
        if (getCallback() != null) {
            getCallback().onRemoteResponse(null, throwable);
        }
    }

    protected Callback<T> getCallback() {
        return (Callback<T>) super.getFragmentHost();
    }
}
