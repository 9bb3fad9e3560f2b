package com.talnero.rmi.entity;

import android.text.TextUtils;

import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.rmi.entity.search.SearchAuthorCard;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a card from the server's JSON by its "type": "user" is an author, any other type a card
 * of items. A card without a type gives null.
 */
public final class CardFactory {
    public static SZCard createCard(JSONObject json, LoadSource loadSource) throws JSONException {
        String type = json.optString("type");
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        SZCard card = "user".equals(type) ? new SearchAuthorCard(json) : new SZContentCard(json);
        card.setLoadSource(loadSource == null ? LoadSource.NETWORK : loadSource);
        return card;
    }

    private CardFactory() {
    }
}
