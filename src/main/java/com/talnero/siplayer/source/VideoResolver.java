/*
 * Keeps one shared resolver that tracks only the latest resolve task. Each resolve call cancels
 * and forgets any earlier task, wraps the caller's Callback in a ResolveListener, and hands a new
 * ResolveTask to TaskExecutor.
 */
package com.talnero.siplayer.source;

import android.util.Log;

import com.talnero.siplayer.PlayerController;

import funu.TaskExecutor;

public class VideoResolver {
    private ResolveTask task;

    public static VideoResolver getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void resolve(VideoSource source, PlayerController controller, Callback callback) {
        Log.d("VideoView-SR", "start resolve");
        cancel();
        task = new ResolveTask(source, controller, new ResolveListener(this, callback));
        TaskExecutor.execute(task);
    }

    private VideoResolver() {

    }

    public void cancel() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    public static interface Callback {
        void onResolved(VideoSource source);
        void onFailed(VideoSource source);
    }

    /**
     * Holder idiom: the runtime creates INSTANCE only when getInstance first touches this class.
     */
    private static class InstanceHolder {
        private static VideoResolver INSTANCE = new VideoResolver();
    }
}
