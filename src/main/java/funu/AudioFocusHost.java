package funu;

import android.media.AudioManager;

/**
 * A player's audio manager and the listener that hears when its audio focus changes.
 */
class AudioFocusHost {
    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener focusListener;
}
