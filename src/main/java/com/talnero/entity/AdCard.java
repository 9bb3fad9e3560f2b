package com.talnero.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An ad card as the server's JSON gives it (style "AD"): its title and description name the
 * slot until its ad is loaded.
 */
public class AdCard extends SZAdCard {
    private final String description;

    public AdCard(JSONObject json) throws JSONException {
        super(json);
        this.description = json.optString("description", null);
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getDescription() {
        return description;
    }
}
