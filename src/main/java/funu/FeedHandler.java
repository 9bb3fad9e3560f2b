package funu;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-looper handler that passes each message to its listener, held weakly so that queued
 * messages never keep a page or view alive; once the listener is gone, messages are dropped.
 */
public class FeedHandler extends Handler {
    public interface HandlerListener {
        void handleMessage(Message message);
    }

    private final WeakReference<HandlerListener> listenerRef;

    public FeedHandler(HandlerListener listener) {
        super(Looper.getMainLooper());
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        HandlerListener listener = listenerRef.get();
        if (listener != null) {
            listener.handleMessage(msg);
        }
    }

    /** Handler's own dispatch; dispatchMessage goes through MessageDispatcher10 first. */
    final void handle(Message msg) {
        super.dispatchMessage(msg);
    }

    @Override
    public void dispatchMessage(Message msg) {
        MessageDispatcher10.dispatch(this, msg);
    }
}
