/*
 * Bridges Flutter mouse-cursor requests to Android pointer icons. Construction installs a
 * CursorMethodHandler on the channel. Cursor names map to integer pointer types through a lazily
 * built shared map, and the IconProvider creates the icon for each type. Calling dispose detaches
 * the handler from the channel.
 */
package funu;

import android.view.PointerIcon;

import io.flutter.embedding.engine.systemchannels.MouseCursorChannel;

import java.util.HashMap;

public class PointerIconManager {
    /**
     * Static, so one map is shared by every instance and built on the first lookup.
     */
    private static HashMap<String, Integer> cursorIds;
    private final MouseCursorChannel channel;
    final IconProvider iconProvider;

    public interface IconProvider {
        PointerIcon createIcon(int type);

        void setPointerIcon(PointerIcon pointerIcon);
    }

    public PointerIconManager(IconProvider iconProvider, MouseCursorChannel channel) {
        this.iconProvider = iconProvider;
        this.channel = channel;
        channel.setMethodHandler(new CursorMethodHandler(this));
    }

    final PointerIcon getPointerIcon(String cursorName) {
        if (cursorIds == null) {
            cursorIds = new CursorIdMap(this);
        }
        // Unknown cursor names fall back to the default pointer type (1000)
        return iconProvider.createIcon(cursorIds.getOrDefault(cursorName, 1000).intValue());
    }

    public void dispose() {
        channel.setMethodHandler(null);
    }
}
