/*
 * Runnable that, when run, asks its host's audio manager for lasting audio focus on the music
 * stream (3 is STREAM_MUSIC, 1 is AUDIOFOCUS_GAIN), using the host's focus listener.
 */
package funu;

class AudioFocusRequest implements Runnable {
    final AudioFocusHost owner;

    AudioFocusRequest(AudioFocusHost audioFocusHost) {
        owner = audioFocusHost;
    }

    @Override
    public void run() {
        owner.audioManager.requestAudioFocus(owner.focusListener, 3, 1);
    }
}
