package com.talnero.siplayer.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.talnero.core.lang.AppContext;

import video.watchit.R;

/**
 * The text shown for a playback failure, by the error type that its {@code PlayerException}
 * carries (the platform player's error code).
 */
public final class PlayerErrorUtils {

    private PlayerErrorUtils() {
    }

    public static String getErrorMessage(int type) {
        Context context = AppContext.getContext();
        switch (type) {
            case MediaPlayer.MEDIA_ERROR_IO:
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                return context.getString(R.string.player_error_network);
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                return context.getString(R.string.player_error_unsupported);
            default:
                return context.getString(R.string.agb);
        }
    }
}
