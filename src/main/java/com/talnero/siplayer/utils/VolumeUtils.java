/*
 * Static helpers that read and set the media (music) stream volume through the system
 * AudioManager, and look up that stream's maximum once, then keep it in a static field for later
 * calls.
 */
package com.talnero.siplayer.utils;

import android.content.Context;
import android.media.AudioManager;

public class VolumeUtils {

    /**
     * Filled by the first getMaxVolume call and then reused, because nothing in this class resets
     * it.
     */
    private static Integer cachedMaxVolume = null;

    public static void setVolume(Context context, int volume) {
        // Any failure, such as a null service, is swallowed, so a failed call leaves the volume
        // unchanged without any signal to the caller.
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
                    AudioManager.FLAG_PLAY_SOUND);
        } catch (Exception e) {
            // do nothing
        }
    }

    public static int getVolume(Context context) {
        // Stays 0 if the lookup throws, so callers cannot tell a failure from a muted stream.
        int volume = 0;
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
        }
        return volume;
    }

    public static int getMaxVolume(Context context) {
        if (cachedMaxVolume == null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            cachedMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        return cachedMaxVolume;
    }
}
