package com.talnero.siplayer.component.external;

/**
 * The player's screen orientation: whether the player turns with the device (AUTO) or keeps the
 * page's orientation (DISABLED).
 */
public final class OrientationComp {
    private OrientationComp() {
    }

    public enum RotateMode {
        AUTO,
        DISABLED
    }

    /** Hears the player's rotate mode. */
    public interface Listener {
        default void onRotateModeChanged(RotateMode mode) {
        }

        /** The player went in or out of full screen. */
        default void onFullscreenChanged(boolean fullscreen, int state) {
        }
    }
}
