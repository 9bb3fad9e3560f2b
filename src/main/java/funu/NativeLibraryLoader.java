/*
 * Callable that reads the owner's load state, loads the native library through the owner's loader,
 * starts a PostLoadTask on its own thread, and returns a Result of the device id, model and
 * version.
 */
package funu;

import android.content.Context;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class NativeLibraryLoader implements Callable<NativeLibraryManager.Result> {
    final NativeLibraryManager owner;
    final Context context;

    NativeLibraryLoader(NativeLibraryManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public NativeLibraryManager.Result call() {
        LoadState state = this.owner.getLoadState(this.context);
        this.owner.loader.loadLibrary();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new PostLoadTask(this));
        // shutdown lets the queued task finish but accepts no more, and call does not wait for it.
        executor.shutdown();
        if (state != null) {
            state.apply();
            throw null;
        }

        return new NativeLibraryManager.Result(DeviceInfo.getId(this.context), DeviceInfo.getModel(this.context), DeviceInfo.getVersion(this.context));
    }
}
