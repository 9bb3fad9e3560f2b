package com.talnero.longevity.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.IBinder;

import com.talnero.core.Logger;

/**
 * Plays silence in a loop while it runs, which keeps the process in the foreground's priority.
 * start and stop come from the keep-alive managers; isPlaying tells whether the loop is on.
 */
public class SilentService extends Service {
    private static final int SAMPLE_RATE = 8000;
    private static volatile boolean playing;
    private AudioTrack track;

    public static void start(Context context) {
        context.startService(new Intent(context, SilentService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, SilentService.class));
    }

    public static boolean isPlaying() {
        return playing;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (track == null) {
            try {
                // One second of 16-bit mono zeros, looped without end.
                byte[] silence = new byte[SAMPLE_RATE * 2];
                track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, silence.length, AudioTrack.MODE_STATIC);
                track.write(silence, 0, silence.length);
                track.setLoopPoints(0, SAMPLE_RATE, -1);
                track.play();
                playing = true;
            } catch (Exception e) {
                Logger.d("SilentService", "play failed: " + e.getMessage());
                stopSelf();
            }
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        playing = false;
        if (track != null) {
            track.release();
            track = null;
        }
        super.onDestroy();
    }
}
