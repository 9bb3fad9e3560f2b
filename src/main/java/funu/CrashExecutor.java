package funu;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Field;

/**
 * Walks the messages that wait in the main queue, first to last, handing each to a handler until
 * it refuses one. The queue's list is read through its fields (MessageQueue.mMessages,
 * Message.next), under the queue's lock, as the queue itself reads it; where they can't be read,
 * no message is handed on.
 */
final class CrashExecutor {
    private CrashExecutor() {
    }

    static void execute(LooperMonitor.MessageHandler handler) {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        try {
            Field head = MessageQueue.class.getDeclaredField("mMessages");
            Field next = Message.class.getDeclaredField("next");
            head.setAccessible(true);
            next.setAccessible(true);
            synchronized (queue) {
                for (Message message = (Message) head.get(queue); message != null; message = (Message) next.get(message)) {
                    if (!handler.handleMessage(message)) {
                        return;
                    }
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            Logger6.logWarning("CrashExecutor", "main queue not read", e);
        }
    }
}
