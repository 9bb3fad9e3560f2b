package funu;

import android.os.Handler;

final class HandlerWrapper {
    /** The handling that MessageDispatcher runs once a main-thread message is recorded. */
    interface MessageHandler extends Handler.Callback {
    }
}
