package funu;

import com.talnero.entity.card.SZCard;
import com.talnero.rmi.entity.CardFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Card of a list loaded from the network; null when the JSON names no card type.
 */
public final class CardParser {
    public static SZCard fromJson(JSONObject json) throws JSONException {
        return CardFactory.createCard(json, null);
    }

    private CardParser() {
    }
}
