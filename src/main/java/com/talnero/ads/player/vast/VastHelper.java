package com.talnero.ads.player.vast;

import android.content.Context;

import com.talnero.ads.sharemob.internal.AdData;

/**
 * Loads the VAST video of an ad answer's ad (its document, vastXml) through the VAST loader,
 * caching the video; an ad without a document is not loaded.
 */
public class VastHelper {

    public static void load(Context context, AdData adData, String vastXml, VastManager.Listener callback) {
        if (adData == null || vastXml == null || vastXml.isEmpty()) {
            return;
        }
        new VastLoader(context, true).load(vastXml, callback, adData.getCreativeId(), context);
    }
}
