/*
 * Watches for system volume-change broadcasts and passes the new music-stream level to a single
 * listener. register() creates a receiver on the application context, and that receiver holds this
 * watcher only weakly. On each music-stream broadcast the receiver reads the live level through
 * getVolume() and hands it to the listener set with setListener. unregister() removes the receiver
 * and drops the listener, so a listener must be set again after registering again.
 */
package com.talnero.siplayer.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

public class VolumeWatcher {
    private Context context;
    private VolumeChangeReceiver receiver;
    /**
     * Keeps register and unregister idempotent: a repeat call in the same state does nothing.
     */
    private boolean registered = false;

    private VolumeListener volume;

    private AudioManager audioManager = null;

    public VolumeWatcher(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public int getVolume() {
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } else {
            // Signals that no AudioManager was available; the receiver skips negative values, so
            // the listener never sees this.
            return -1;
        }
    }

    public VolumeListener getListener() {
        return volume;
    }

    public void register() {
        if (!registered) {
            receiver = new VolumeChangeReceiver(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.media.VOLUME_CHANGED_ACTION");
            // Uses the application context, the same one unregister uses, so a shorter-lived
            // context passed to the constructor is not the one holding the receiver.
            context.getApplicationContext().registerReceiver(receiver, filter);

            registered = true;
        }
    }


    public void unregister() {
        if (registered) {
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
                // Cleared only when unregisterReceiver succeeds; if it throws, the watcher stays
                // marked registered and keeps its listener.
                volume = null;
                registered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setListener(VolumeListener volume) {
        this.volume = volume;
    }

    private static class VolumeChangeReceiver extends BroadcastReceiver {
        /**
         * Weak, so the registered receiver does not keep the watcher alive; once the watcher is
         * collected, broadcasts are ignored.
         */
        private WeakReference<VolumeWatcher> controllerRef;

        public VolumeChangeReceiver(VolumeWatcher volumeController) {
            controllerRef = new WeakReference<>(volumeController);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
                // The -1 default means broadcasts without the stream extra never match the music
                // stream.
                int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
                if (streamType == AudioManager.STREAM_MUSIC) {
                    VolumeWatcher controller = controllerRef.get();
                    if (controller != null) {
                        VolumeListener listener = controller.getListener();
                        if (listener != null) {
                            // The listener gets the level read from AudioManager at delivery time,
                            // not a value carried in the intent.
                            int volume = controller.getVolume();
                            if (volume >= 0) {
                                listener.onVolumeChanged(volume);
                            }

                        }
                    }
                }
            }
        }
    }

    public interface VolumeListener {

        void onVolumeChanged(int curVolume);

    }
}
