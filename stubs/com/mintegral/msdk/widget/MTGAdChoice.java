/*
 * Stand-in for the Mintegral SDK's ad choice badge (the SDK is served by no registry; not
 * rebuilt): an empty image view that keeps its campaign.
 */
package com.mintegral.msdk.widget;

import android.content.Context;
import android.widget.ImageView;

import com.mintegral.msdk.out.Campaign;

public class MTGAdChoice extends ImageView {
    private Campaign campaign;

    public MTGAdChoice(Context context) {
        super(context);
    }

    public void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }
}
