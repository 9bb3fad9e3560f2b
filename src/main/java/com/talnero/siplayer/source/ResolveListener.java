/*
 * Bridges a resolve task to the caller of VideoResolver.resolve. onResolved and onFailed each pass
 * the same source straight to the stored callback, with no filtering or thread switch.
 */
package com.talnero.siplayer.source;

class ResolveListener implements ResolveTask.Listener {
    final VideoResolver resolver;
    final VideoResolver.Callback callback;

    ResolveListener(VideoResolver resolver, VideoResolver.Callback callback) {
        this.resolver = resolver;
        this.callback = callback;
    }

    @Override
    public void onFailed(VideoSource source) {
        this.callback.onFailed(source);
    }

    @Override
    public void onResolved(VideoSource source) {
        this.callback.onResolved(source);
    }
}
