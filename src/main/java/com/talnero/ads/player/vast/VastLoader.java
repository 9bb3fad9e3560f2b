package com.talnero.ads.player.vast;

import android.content.Context;

/**
 * The VAST manager in the form that the placement loader calls it.
 */
public class VastLoader extends VastManager {

    public VastLoader(Context context, boolean cacheVideo) {
        super(context, cacheVideo);
    }

    public void load(String vastXml, Listener callback, String creativeId, Context context) {
        prepareVastVideoConfig(vastXml, callback, creativeId, context);
    }
}
