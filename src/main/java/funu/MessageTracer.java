package funu;

import com.talnero.core.Logger;

/**
 * Writes a queued message of a crash's state to the app's log, under the state's session.
 */
final class MessageTracer {
    private MessageTracer() {
    }

    static void trace(String message, MessageQueueState state) {
        Logger.d("MessageTracer", "[" + state.sessionId + "] " + message);
    }
}
