/*
 * Loads a value of type T and passes it to the subclass only while its fragment host still reports
 * itself as added. execute stores the loadData result in a field that callback later reads, so
 * callback relies on execute having run first. After release drops the host, callback delivers
 * nothing.
 */
package funu;

public abstract class AsyncLoadTask<T> extends TaskExecutor.AsyncTaskBase {

    private T result;

    private FragmentHost fragmentHost;

    public AsyncLoadTask(FragmentHost fragmentHost) {
        this.fragmentHost = fragmentHost;
    }

    protected FragmentHost getFragmentHost() {
        return fragmentHost;
    }

    public void release() {
        fragmentHost = null;
    }

    @Override
    public final void callback(Exception exception) {

        if (fragmentHost == null || !fragmentHost.isFragmentAdded()) {
            return;
        }

        // An error is printed and goes only to onDataError. On success the result is passed as is,
        // which can be null if loadData returned null.
        if (exception != null) {
            exception.printStackTrace();
            onDataError(exception);
            return;
        }

        onDataLoaded(result);
    }

    @Override
    public final void execute() throws Exception {
        result = loadData();
    }

    protected abstract T loadData() throws Exception;

    protected abstract void onDataLoaded(T data);

    protected abstract void onDataError(Throwable throwable);

    @Override
    public boolean needDoneAtOnce() {
        return true;
    }

    public interface FragmentHost {

        boolean isFragmentAdded();
    }
}
