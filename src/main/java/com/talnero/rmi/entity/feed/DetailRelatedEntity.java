package com.talnero.rmi.entity.feed;

import com.talnero.entity.card.SZCard;
import com.talnero.rmi.entity.CardFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The videos related to a video's detail page: a page of cards and whether more follow.
 */
public class DetailRelatedEntity {
    private final List<SZCard> cards = new ArrayList<>();
    private final boolean hasNext;

    public DetailRelatedEntity(JSONObject json) throws JSONException {
        JSONArray array = json.optJSONArray("cards");
        for (int i = 0; array != null && i < array.length(); i++) {
            SZCard card = CardFactory.createCard(array.getJSONObject(i), null);
            if (card != null) {
                cards.add(card);
            }
        }
        this.hasNext = json.optBoolean("have_next");
    }

    public List<SZCard> getCards() {
        return cards;
    }

    public boolean isHasNext() {
        return hasNext;
    }
}
