package com.talnero.rmi.entity.search;

import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.info.SZSubscriptionAccount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A search result that is an author: a card of type "user" whose "author" is the account.
 */
public class SearchAuthorCard extends SZCard {
    public final SZSubscriptionAccount account;

    public SearchAuthorCard(JSONObject json) throws JSONException {
        super(json);
        this.account = new SZSubscriptionAccount(json.getJSONObject("author"));
    }

    public SZSubscriptionAccount getAccount() {
        return account;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        return super.toJSON().put("author", account.toJSON());
    }
}
