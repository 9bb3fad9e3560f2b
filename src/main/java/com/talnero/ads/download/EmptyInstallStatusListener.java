package com.talnero.ads.download;

/**
 * No-op listener for callers that need a non-null InstallStatusListener.
 */
final class EmptyInstallStatusListener implements InstallStatusListener {
    EmptyInstallStatusListener() {
    }

    @Override
    public void onStart(String str, String str2) {
    }

    @Override
    public void onProgress(String str, String str2, long j, long j2) {
    }

    @Override
    public void onSuccess(String str, String str2) {
    }

    @Override
    public void onFailure(String str, String str2) {
    }
}
