package com.talnero.siplayer.preload.stats;

import java.util.Locale;

/**
 * Where a video preload was asked for; the value goes with the preload's log and stats.
 */
public enum PreloadPortal {
    FROM_FG_PRELOAD, FROM_CARD_SHOW, FROM_RELATE_INSERT;

    public String getValue() {
        return name().toLowerCase(Locale.US);
    }
}
