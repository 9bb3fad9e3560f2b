/*
 * Builds a lookup, once when the class loads, from MediaState ordinals to case numbers 1 to 5 for
 * PAUSED, RELEASED, STOPPED, COMPLETED and ERROR. Any other state stays 0.
 */
package funu;

import com.talnero.ads.player.MediaState;

class MediaStateOrdinals {
    // maps MediaState ordinals to switch case indices
    static final int[] $SwitchMap$com$talnero$ads$player$MediaState = new int[MediaState.values().length];

    static {
        // Each entry has its own try, so a constant missing from MediaState at runtime leaves only
        // that slot at 0 while the rest still fill.
        try {
            $SwitchMap$com$talnero$ads$player$MediaState[MediaState.PAUSED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$talnero$ads$player$MediaState[MediaState.RELEASED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$talnero$ads$player$MediaState[MediaState.STOPPED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$talnero$ads$player$MediaState[MediaState.COMPLETED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$talnero$ads$player$MediaState[MediaState.ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
