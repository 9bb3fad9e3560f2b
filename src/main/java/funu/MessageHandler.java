package funu;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MessageHandler extends Handler {
    /**
     * Runs the base Handler dispatch directly, without going through MessageDispatcher3.
     */
    final void dispatchMessageDirect(Message msg) {
        super.dispatchMessage(msg);
    }

    MessageHandler(Looper looper) {
        super(looper);
    }

    /**
     * Every message is routed through MessageDispatcher3 instead of the default dispatch.
     */
    @Override
    public void dispatchMessage(Message msg) {
        MessageDispatcher3.dispatch(this, msg);
    }

    @Override
    public void handleMessage(Message msg) {
        // For what 101, msg.obj must be a String, or the cast throws ClassCastException.
        if (msg.what == 101) {
            MessageTextReceiver.receive((String) msg.obj);
        }
        super.handleMessage(msg);
    }
}
