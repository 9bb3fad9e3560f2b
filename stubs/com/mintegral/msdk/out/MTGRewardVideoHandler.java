/*
 * Stand-in for the Mintegral SDK's rewarded video handler (an ad network's SDK, served by no
 * registry; not rebuilt): it has no ads, so a load answers "no fill" and a show fails, each on
 * the main thread as the SDK reports.
 */
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MTGRewardVideoHandler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private RewardVideoListener listener;

    public MTGRewardVideoHandler(Context context, String placementId, String unitId) {
    }

    public void playVideoMute(int mute) {
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        final RewardVideoListener target = listener;
        if (target != null) {
            MAIN.post(() -> target.onVideoLoadFail("no fill"));
        }
    }

    public void show(String placementId, String unitId) {
        final RewardVideoListener target = listener;
        if (target != null) {
            MAIN.post(() -> target.onShowFail("no ad to show"));
        }
    }
}
