/*
 * Stand-in for the Flutter embedding's MouseCursorChannel, which no registry serves: the channel
 * on which the Dart side asks for a system mouse cursor by its kind's name; a set handler hears
 * each request.
 */
package io.flutter.embedding.engine.systemchannels;

public class MouseCursorChannel {
    private MouseCursorMethodHandler methodHandler;

    public interface MouseCursorMethodHandler {
        void activateSystemCursor(String kind);
    }

    /** null detaches the handler. */
    public void setMethodHandler(MouseCursorMethodHandler methodHandler) {
        this.methodHandler = methodHandler;
    }

    /** A request from the Dart side: the handler, while one is set, shows the cursor. */
    public void activateSystemCursor(String kind) {
        if (methodHandler != null) {
            methodHandler.activateSystemCursor(kind);
        }
    }
}
