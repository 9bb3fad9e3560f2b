package funu;

import android.view.PointerIcon;

import java.util.HashMap;

/**
 * The Android pointer icon type of each cursor kind that the Flutter side names.
 */
class CursorIdMap extends HashMap<String, Integer> {
    final PointerIconManager owner;

    CursorIdMap(PointerIconManager owner) {
        this.owner = owner;
        put("alias", PointerIcon.TYPE_ALIAS);
        put("allScroll", PointerIcon.TYPE_ALL_SCROLL);
        put("basic", PointerIcon.TYPE_ARROW);
        put("cell", PointerIcon.TYPE_CELL);
        put("click", PointerIcon.TYPE_HAND);
        put("contextMenu", PointerIcon.TYPE_CONTEXT_MENU);
        put("copy", PointerIcon.TYPE_COPY);
        put("forbidden", PointerIcon.TYPE_NO_DROP);
        put("grab", PointerIcon.TYPE_GRAB);
        put("grabbing", PointerIcon.TYPE_GRABBING);
        put("help", PointerIcon.TYPE_HELP);
        put("move", PointerIcon.TYPE_ALL_SCROLL);
        put("none", PointerIcon.TYPE_NULL);
        put("precise", PointerIcon.TYPE_CROSSHAIR);
        put("text", PointerIcon.TYPE_TEXT);
        put("verticalText", PointerIcon.TYPE_VERTICAL_TEXT);
        put("wait", PointerIcon.TYPE_WAIT);
        put("resizeLeftRight", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
        put("resizeUpDown", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
        put("zoomIn", PointerIcon.TYPE_ZOOM_IN);
        put("zoomOut", PointerIcon.TYPE_ZOOM_OUT);
    }
}
