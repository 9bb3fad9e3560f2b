package com.talnero.rmi.entity;

import android.text.TextUtils;

import com.talnero.core.Logger;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.rmi.entity.search.SearchAuthorCard;

import java.util.List;

import org.json.JSONArray;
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

    /**
     * Appends a page reply's cards ("cards") to the list, skipping any that fails to parse, and
     * gives the reply's have_next (false when absent).
     */
    public static boolean readCards(JSONObject json, List<SZCard> cards) {
        JSONArray array = json.optJSONArray("cards");
        for (int i = 0; array != null && i < array.length(); i++) {
            try {
                SZCard card = createCard(array.getJSONObject(i), LoadSource.NETWORK);
                if (card != null) {
                    cards.add(card);
                }
            } catch (JSONException e) {
                Logger.d("CardFactory", "card is null which create by json!", e);
            }
        }
        return json.optBoolean("have_next");
    }

    private CardFactory() {
    }
}
