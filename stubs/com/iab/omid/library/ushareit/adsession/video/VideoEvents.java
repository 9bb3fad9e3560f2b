/*
 * Stand-in for the Open Measurement SDK's video events (not served): it checks each event's
 * values as the SDK's callers must give them; nothing is measured or sent.
 */
package com.iab.omid.library.ushareit.adsession.video;

import com.iab.omid.library.ushareit.adsession.AdSession;

public final class VideoEvents {
    private VideoEvents() {
    }

    public static VideoEvents createVideoEvents(AdSession adSession) {
        if (adSession == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        return new VideoEvents();
    }

    public void loaded(VastProperties properties) {
        if (properties == null) {
            throw new IllegalArgumentException("VastProperties is null");
        }
    }

    /** The duration must be positive, the volume between 0 (silent) and 1 (the player's full volume). */
    public void start(float duration, float volume) {
        if (duration <= 0) {
            throw new IllegalArgumentException("Invalid Media duration");
        }
        volumeChange(volume);
    }

    public void volumeChange(float volume) {
        if (volume < 0 || volume > 1) {
            throw new IllegalArgumentException("Invalid Media volume");
        }
    }

    public void firstQuartile() {
    }

    public void midpoint() {
    }

    public void thirdQuartile() {
    }

    public void complete() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void bufferStart() {
    }

    public void bufferFinish() {
    }
}
