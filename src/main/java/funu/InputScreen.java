package funu;

import com.talnero.entity.item.SZItem;

/**
 * A page where the user types a text about one item (info); its stats carry the item's id and
 * type.
 */
class InputScreen {
    /** The item that the typed text is about. */
    final SZItem info;

    InputScreen(SZItem info) {
        this.info = info;
    }
}
