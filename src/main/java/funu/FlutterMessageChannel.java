package funu;

/**
 * A string message channel from the Flutter side: keeps the last message and hands each one to
 * the listener while one is set.
 */
class FlutterMessageChannel {
    String lastMessage;
    Listener listener;

    interface Listener {
        void onMessage(String message);
    }
}
