package funu;

import android.os.Message;

/**
 * Turns a message into the record that the main-thread monitor keeps. Only names are kept, so
 * the record holds no reference to the handler, its callback or the message's payload.
 */
public final class EventMapper {
    private EventMapper() {
    }

    public static ChildItem map(Message message) {
        String target = message.getTarget() == null ? null : message.getTarget().getClass().getName();
        String callback = message.getCallback() == null ? null : message.getCallback().getClass().getName();
        return new ChildItem(message.what, target, callback, message.getWhen());
    }
}
