package funu;

import com.talnero.core.Logger;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.rmi.entity.CardFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of the hot authors and hashtags to follow: the authors, the cards, and the last author
 * and tag ids that ask for the next page. Entries that fail to parse are skipped.
 */
public class FollowingMixHotPage {
    private final List<SZSubscriptionAccount> authors = new ArrayList<>();
    private final List<SZCard> mixCards = new ArrayList<>();
    private final boolean hasMore;
    private String lastAuthorId;
    private String lastTagId;

    public FollowingMixHotPage(JSONObject json) {
        JSONArray authorArray = json.optJSONArray("authors");
        for (int i = 0; authorArray != null && i < authorArray.length(); i++) {
            try {
                SZSubscriptionAccount account = new SZSubscriptionAccount(authorArray.getJSONObject(i));
                authors.add(account);
                lastAuthorId = account.getId();
            } catch (JSONException e) {
                Logger.d("FollowingMixHotPage", "author is null which create by json!", e);
            }
        }
        JSONArray tags = json.optJSONArray("tags");
        for (int i = 0; tags != null && i < tags.length(); i++) {
            JSONObject tag = tags.optJSONObject(i);
            if (tag != null) {
                lastTagId = tag.optString("id");
            }
        }
        JSONArray cards = json.optJSONArray("cards");
        for (int i = 0; cards != null && i < cards.length(); i++) {
            try {
                SZCard card = CardFactory.createCard(cards.getJSONObject(i), null);
                if (card != null) {
                    mixCards.add(card);
                }
            } catch (JSONException e) {
                Logger.d("FollowingMixHotPage", "card is null which create by json!", e);
            }
        }
        this.hasMore = json.optBoolean("have_next");
    }

    public List<SZSubscriptionAccount> getAuthors() {
        return authors;
    }

    public List<SZCard> getMixCards() {
        return mixCards;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public String getLastAuthorId() {
        return lastAuthorId;
    }

    public String getLastTagId() {
        return lastTagId;
    }
}
