package funu;

import com.talnero.entity.item.info.SZSubscriptionAccount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the account (an author or a hashtag) that a recommendation card of the subscription feed
 * is about, from the card's "subscription" object.
 */
final class AccountLoader {
    private final JSONObject json;

    AccountLoader(JSONObject json) {
        this.json = json;
    }

    SZSubscriptionAccount invoke() throws JSONException {
        return new SZSubscriptionAccount(json.getJSONObject("subscription"));
    }
}
