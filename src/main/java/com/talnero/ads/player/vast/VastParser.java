package com.talnero.ads.player.vast;

import android.content.Context;

/**
 * The VAST manager in the form that the VAST ad loader calls it.
 */
public class VastParser extends VastManager {

    public VastParser(Context context, boolean cacheVideo) {
        super(context, cacheVideo);
    }

    public void parse(String vastXml, Listener listener, String creativeId, Context context) {
        prepareVastVideoConfig(vastXml, listener, creativeId, context);
    }
}
