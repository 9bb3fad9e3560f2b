/*
 * Reports the music stream volume to a ProgressCallback as a ratio computed by
 * AspectRatioCalculator. register sends the current ratio at once, then observes all
 * Settings.System changes. Each change re-reads the volume and notifies only when the ratio
 * differs from the last one sent. onChange runs on the thread of the Handler passed in, and
 * observing continues until unregister is called.
 */
package funu;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class VolumeObserver
        extends ContentObserver {
    private final Context context;
    private final AudioManager audioManager;
    private final AspectRatioCalculator ratioCalculator;
    private final ProgressCallback listener;

    public VolumeObserver(Handler handler, Context context,
                          AspectRatioCalculator ratioCalculator, ProgressCallback listener) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.
                getSystemService(Context.AUDIO_SERVICE);
        this.ratioCalculator = ratioCalculator;
        this.listener = listener;
    }

    /**
     * The last ratio sent to the listener. The comparison is exact, so any float difference
     * triggers a notification.
     */
    private float lastVolumeRatio;

    private boolean hasVolumeChanged(float currVolumeRatio) {
        return currVolumeRatio != lastVolumeRatio;
    }

    private float readVolumeRatio() {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float currVolumeRatio = this.ratioCalculator.ratio(currentVolume,
                maxVolume);
        return currVolumeRatio;
    }

    private void notifyListener() {
        this.listener.onProgress(this.lastVolumeRatio);
    }

    public void register() {
        this.lastVolumeRatio = readVolumeRatio();
        notifyListener();
        // notifyForDescendants true makes any Settings.System change call onChange, not only
        // volume changes; the ratio comparison then filters out the rest.
        context.getContentResolver()
                .registerContentObserver(Settings.System.CONTENT_URI,
                        true, this);
    }

    public void unregister() {
        context.getContentResolver()
                .unregisterContentObserver(this);
    }


    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float currVolumeRatio = readVolumeRatio();
        if (hasVolumeChanged(currVolumeRatio)) {
            lastVolumeRatio = currVolumeRatio;
            notifyListener();
        }
    }
}
