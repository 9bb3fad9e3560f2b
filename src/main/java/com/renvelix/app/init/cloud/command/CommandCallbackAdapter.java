/*
 * Forwards PreloadManager results to a CommandHandler.ResultCallback, passing onFailed's two
 * strings and onSuccess's single string through unchanged. The host is kept next to the callback.
 */
package com.renvelix.app.init.cloud.command;

import com.talnero.siplayer.preload.PreloadManager;

import com.talnero.ccm.handler.CommandHandler;

class CommandCallbackAdapter implements PreloadManager.Callback {
    final CommandHost host;
    final CommandHandler.ResultCallback callback;

    CommandCallbackAdapter(CommandHost host, CommandHandler.ResultCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override // funu.PreloadManager.Callback
    public void onFailed(String str, String str2) {
        callback.onFailed(str, str2);
    }

    @Override // funu.PreloadManager.Callback
    public void onSuccess(String str) {
        callback.onSuccess(str);
    }
}
