/*
 * Collects looper messages into the queue state up to a limit. Each call is counted on the crash
 * handler, and the message text can also be traced.
 */
package funu;

import android.os.Message;

class MessageCountingHandler implements LooperMonitor.MessageHandler {
    final CrashHandler crashHandler;
    final MessageQueueState queueState;
    final boolean dumpMessages;

    MessageCountingHandler(CrashHandler crashHandler, MessageQueueState messageQueueState, boolean z) {
        this.crashHandler = crashHandler;
        this.queueState = messageQueueState;
        this.dumpMessages = z;
    }

    @Override
    public boolean handleMessage(Message message) {
        this.crashHandler.retryCount++;
        // The count rises before this check. Starting from 0 with maxMessages 3, the first two
        // calls store messages and the third returns false.
        if (this.crashHandler.retryCount >= this.crashHandler.crashReporter.maxMessages) {
            return false;
        }
        this.queueState.messageQueue.messages.add(EventMapper.map(message));
        if (this.dumpMessages) {
            MessageTracer.trace(message.toString(), this.queueState);
        }
        return true;
    }
}
