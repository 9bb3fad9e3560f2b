package funu;

import android.os.Message;

final class MainHandlerHost {
    /** A tracked handler whose messages go through MessageDispatcher11. */
    static class MessageHandler extends TrackedHandler {
        @Override
        public void dispatchMessage(Message msg) {
            MessageDispatcher11.dispatchMessage(this, msg);
        }
    }
}
