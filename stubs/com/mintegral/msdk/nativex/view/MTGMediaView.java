/*
 * Stand-in for the Mintegral SDK's media view (the SDK is served by no registry): the view that
 * plays a campaign's video. The stand-in SDK fills no campaign, so it stays empty and plays
 * nothing.
 */
package com.mintegral.msdk.nativex.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.OnMTGMediaViewListenerPlus;

public class MTGMediaView extends FrameLayout {
    public MTGMediaView(Context context) {
        super(context);
    }

    public void setNativeAd(Campaign campaign) {
    }

    public void setVideoSoundOnOff(boolean on) {
    }

    public void setOnMediaViewListener(OnMTGMediaViewListenerPlus listener) {
    }

    /** Lets go of the campaign (the SDK's spelling). */
    public void destory() {
    }
}
