package com.talnero.rmi.entity.feed;

import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.rmi.entity.CardFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of a feed: its cards, whether more follow, and the page token (the reply's "last_id")
 * that asks the server for the next page.
 */
public class SZFeedEntity {
    private final List<SZCard> cards = new ArrayList<>();
    private final boolean hasNext;
    private final String pageExtra;

    public SZFeedEntity(JSONObject json, LoadSource loadSource) throws JSONException {
        JSONArray array = json.optJSONArray("cards");
        for (int i = 0; array != null && i < array.length(); i++) {
            SZCard card = CardFactory.createCard(array.getJSONObject(i), loadSource);
            if (card != null) {
                cards.add(card);
            }
        }
        this.hasNext = json.optBoolean("have_next");
        this.pageExtra = json.optString("last_id", null);
    }

    public List<SZCard> getCards() {
        return cards;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public boolean isHasMore() {
        return hasNext && !cards.isEmpty();
    }

    public String getPageExtra() {
        return pageExtra;
    }
}
