package funu;

import android.view.View;

/**
 * A player screen that owns the sticker button, which is shown and selected as the sticker panel
 * allows.
 */
public interface StickerController {
    View getStickerButton();
}
