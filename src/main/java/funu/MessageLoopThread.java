/*
 * Runs a background looper thread. Once its looper is ready, it gives the owner a handler bound to
 * that looper and hooks a logging printer into the main looper.
 */
package funu;

import android.content.Context;
import android.os.HandlerThread;

class MessageLoopThread extends HandlerThread {
    final GameHandlerHolder owner;
    final Context context;

    MessageLoopThread(GameHandlerHolder owner, String name, Context context) {
        super(name);
        this.owner = owner;
        this.context = context;
    }

    @Override
    protected void onLooperPrepared() {
        // This runs on the new thread, so owner.handler is assigned only after start() and once
        // the looper exists.
        owner.handler = owner.new LoopHandler(getLooper());
        Context context = this.context;
        if (context != null) {
            // Route the main looper's message logging through this thread's printer
            context.getMainLooper().setMessageLogging(new LogTarget(this));
        }
    }
}
