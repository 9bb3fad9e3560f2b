package funu;

import android.os.Handler;
import android.os.Message;

/**
 * A handler whose messages go through MessageDispatcher2, which records a main-thread message
 * before dispatch(Message) runs Handler's own dispatch.
 */
class TrackedHandler extends Handler {
    /** Handler's own dispatch; dispatchMessage would go back through the hook. */
    final void dispatch(Message msg) {
        super.dispatchMessage(msg);
    }

    @Override
    public void dispatchMessage(Message msg) {
        MessageDispatcher2.dispatchMessage(this, msg);
    }
}
