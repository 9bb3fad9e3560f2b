package com.talnero.entity;

import com.talnero.entity.card.SZCard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A card that a staggered feed shows whole, as it is, whatever its style.
 */
public class SingleCard extends SZCard {
    public SingleCard() {
    }

    public SingleCard(JSONObject json) throws JSONException {
        super(json);
    }
}
