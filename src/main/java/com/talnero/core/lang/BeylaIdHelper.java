package com.talnero.core.lang;

import android.text.TextUtils;

import funu.BeylaSettings;

import java.util.UUID;

/**
 * The install's analytics (beyla) id, kept in the beyla settings: made once, at the first ask.
 */
public class BeylaIdHelper {
    public static synchronized String getBeylaId() {
        BeylaSettings settings = new BeylaSettings(ObjectStore.getContext());
        String id = settings.get("beyla_id");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            settings.set("beyla_id", id);
        }
        return id;
    }
}
