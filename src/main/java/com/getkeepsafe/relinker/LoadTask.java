/*
 * Runnable that performs a synchronous native library load through a loader instance and reports
 * the outcome to a callback, so the load can run off the calling thread.
 */
package com.getkeepsafe.relinker;

import android.content.Context;

class LoadTask implements Runnable {

    final LoaderInstance loader;

    final Context context;

    final String libName;

    final String abi;

    final ReLinker.LoadCallback callback;

    LoadTask(LoaderInstance loader, Context context, String libName, String abi,
             ReLinker.LoadCallback callback) {
        this.loader = loader;
        this.context = context;
        this.libName = libName;
        this.abi = abi;
        this.callback = callback;
    }

    /**
     * onSuccess fires only if loadLibrarySync returns normally; a link error or missing-library
     * exception goes to onFailure, while any other runtime exception propagates out of run without
     * reaching the callback.
     */
    @Override public void run() {
        try {
            loader.loadLibrarySync(context, libName, abi);
            callback.onSuccess();
        } catch (UnsatisfiedLinkError e) {
            callback.onFailure(e);
        } catch (MissingLibraryException e) {
            callback.onFailure(e);
        }
    }
}
