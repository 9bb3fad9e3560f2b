package funu;

import io.flutter.embedding.engine.systemchannels.MouseCursorChannel;

/**
 * Shows the system cursor that the Flutter side asks for.
 */
class CursorMethodHandler implements MouseCursorChannel.MouseCursorMethodHandler {
    final PointerIconManager owner;

    CursorMethodHandler(PointerIconManager owner) {
        this.owner = owner;
    }

    @Override
    public void activateSystemCursor(String kind) {
        owner.iconProvider.setPointerIcon(owner.getPointerIcon(kind));
    }
}
