/*
 * Part of the Mintegral SDK stand-in (the SDK is served by no registry): the interactive ad's
 * entrance picture. The stand-in draws no picture (it loads no images); it keeps the unit and
 * campaign it shows.
 */
package com.mintegral.msdk.interactiveads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mintegral.msdk.base.entity.CampaignEx;

public class MTGEntrancePictureView extends ImageView {
    private String unitId;
    private CampaignEx campaign;

    public MTGEntrancePictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void refreshUI(Context context, String imageUrl, CampaignEx campaign) {
        this.campaign = campaign;
        setContentDescription(imageUrl);
    }
}
