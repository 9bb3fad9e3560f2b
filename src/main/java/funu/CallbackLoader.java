/*
 * Adapts AsyncLoadTask to a Callback2 host. loadData runs the callback's loadLocal, and the result
 * goes to onLocalResponse. Each step does nothing when there is no callback.
 */
package funu;

public class CallbackLoader<T> extends AsyncLoadTask<T> {

    public interface Callback2<T> extends AsyncLoadTask.FragmentHost {

        /**
         * 加载本地数据
         */
        T loadLocal() throws Exception;

        /**
         * 本地数据加载完成后的监听
         */
        void onLocalResponse(T result);
    }

    public CallbackLoader(Callback2<T> callback) {
        super(callback);
    }

    @Override
    protected T loadData() throws Exception {
        return getCallback() != null ? getCallback().loadLocal() : null;
    }

    @Override
    protected void onDataLoaded(T result) {
        if (getCallback() != null) {
            getCallback().onLocalResponse(result);
        }
    }

    @Override
    protected void onDataError(Throwable throwable) {
        // A failed load reaches the callback as a null result, so it looks the same as a load that
        // returned null.
        if (getCallback() != null) {
            getCallback().onLocalResponse(null);
        }
    }

    protected Callback2<T> getCallback() {
        return (Callback2<T>) super.getFragmentHost();
    }
}
