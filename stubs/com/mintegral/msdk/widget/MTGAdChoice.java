/*
 * Stand-in for the Mintegral SDK's AdChoice badge (the SDK is served by no registry): the badge of
 * a campaign. The stand-in SDK fills no campaign, so it shows nothing.
 */
package com.mintegral.msdk.widget;

import android.content.Context;
import android.widget.ImageView;

import com.mintegral.msdk.out.Campaign;

public class MTGAdChoice extends ImageView {
    public MTGAdChoice(Context context) {
        super(context);
    }

    public void setCampaign(Campaign campaign) {
    }
}
