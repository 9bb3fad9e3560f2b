package funu;

import android.os.Message;

final class MessageHooks {
    /** A tracked handler whose messages go through MessageDispatcher4. */
    static class Dispatcher extends TrackedHandler {
        @Override
        public void dispatchMessage(Message msg) {
            MessageDispatcher4.dispatchMessage(this, msg);
        }
    }
}
