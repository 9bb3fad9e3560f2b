/*
 * No-op InstallStatusListener that ignores every start, progress, success and failure callback.
 * Used where a listener is required but no reaction is wanted.
 */
package com.talnero.ads.download;

final class EmptyInstallStatusListener implements InstallStatusListener {
    EmptyInstallStatusListener() {
    }

    @Override
    public void onStart(String pkg, String message) {
    }

    @Override
    public void onProgress(String pkg, String message, long progress, long total) {
    }

    @Override
    public void onSuccess(String pkg, String message) {
    }

    @Override
    public void onFailure(String pkg, String message) {
    }
}
