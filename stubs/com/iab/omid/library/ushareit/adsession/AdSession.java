/*
 * Stand-in for the Open Measurement SDK's ad session (OMID, copied into the ad SDK under its own
 * package), which no registry serves: it keeps the ad's view, the views laid over it that don't
 * hide it, and whether measurement runs. Nothing is measured or sent.
 */
package com.iab.omid.library.ushareit.adsession;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AdSession {
    private final String adSessionId = UUID.randomUUID().toString();
    private final List<WeakReference<View>> obstructions = new ArrayList<>();
    private WeakReference<View> adView;
    private boolean started;
    private boolean finished;

    public void registerAdView(View view) {
        checkNotFinished();
        adView = new WeakReference<>(view);
    }

    public void addFriendlyObstruction(View view) {
        if (view == null) {
            throw new IllegalArgumentException("FriendlyObstruction is null");
        }
        checkNotFinished();
        obstructions.add(new WeakReference<>(view));
    }

    public void start() {
        checkNotFinished();
        started = true;
    }

    public void finish() {
        finished = true;
        obstructions.clear();
        adView = null;
    }

    public String getAdSessionId() {
        return adSessionId;
    }

    /** Events may be sent only between start and finish. */
    void checkRunning() {
        if (!started || finished) {
            throw new IllegalStateException("AdSession is not running");
        }
    }

    private void checkNotFinished() {
        if (finished) {
            throw new IllegalStateException("AdSession is finished");
        }
    }
}
