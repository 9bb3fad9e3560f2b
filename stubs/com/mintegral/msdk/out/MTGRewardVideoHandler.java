/*
 * Stand-in for the Mintegral SDK's rewarded video handler (an ad network's SDK, served by no
 * registry; not rebuilt): it has no ads, so a load answers "no fill" and a show fails.
 */
package com.mintegral.msdk.out;

import android.content.Context;

public class MTGRewardVideoHandler extends NoFillHandler<RewardVideoListener> {
    public MTGRewardVideoHandler(Context context, String placementId, String unitId) {
    }

    public void playVideoMute(int mute) {
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        answer(l -> l.onVideoLoadFail("no fill"));
    }

    public void show(String placementId, String unitId) {
        answer(l -> l.onShowFail("no ad to show"));
    }
}
