package funu;

/**
 * Starts the local load and the remote load of one piece of data, each as its own task, and
 * cancels the ones still running.
 */
public class LocalRemoteLoader<T> {
    private final CallbackLoader.Callback2<T> localCallback;
    private final RemoteCallbackLoader.Callback<T> remoteCallback;
    private CallbackLoader<T> localTask;
    private RemoteCallbackLoader<T> remoteTask;

    public LocalRemoteLoader(CallbackLoader.Callback2<T> localCallback, RemoteCallbackLoader.Callback<T> remoteCallback) {
        this.localCallback = localCallback;
        this.remoteCallback = remoteCallback;
    }

    public void startLocalLoad() {
        localTask = TaskExecutor.execute(new CallbackLoader<>(localCallback));
    }

    public void startRemoteLoad() {
        remoteTask = TaskExecutor.execute(new RemoteCallbackLoader<>(remoteCallback));
    }

    /** A cancelled load delivers nothing. */
    public void cancel() {
        if (localTask != null) {
            localTask.cancel();
        }
        if (remoteTask != null) {
            remoteTask.cancel();
        }
    }
}
