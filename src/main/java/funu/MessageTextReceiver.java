package funu;

import com.talnero.core.Logger;

/**
 * Takes the text messages (what 101) that a MessageHandler's thread is sent: each goes to the
 * app's log.
 */
final class MessageTextReceiver {
    private MessageTextReceiver() {
    }

    static void receive(String text) {
        Logger.d("MessageTextReceiver", text);
    }
}
