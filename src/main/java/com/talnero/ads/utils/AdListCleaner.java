package com.talnero.ads.utils;

import com.talnero.ads.layer.AdInfo;

public class AdListCleaner {

    public static AdInfo createAdInfo(String layerId) {
        return new AdInfo(layerId);
    }
}
