package com.talnero.entity;

import com.talnero.ads.base.AdObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A card of a list that shows an ad: the ad loaded for its place. A staggered feed shows it whole.
 */
public class SZAdCard extends SingleCard {
    private AdObject adObject;

    public SZAdCard() {
    }

    public SZAdCard(JSONObject json) throws JSONException {
        super(json);
    }

    public AdObject getAdObject() {
        return adObject;
    }

    public void setAdObject(AdObject adObject) {
        this.adObject = adObject;
    }
}
