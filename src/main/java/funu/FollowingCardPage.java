package funu;

import com.talnero.core.Logger;
import com.talnero.entity.card.SZCard;
import com.talnero.rmi.entity.CardFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of the following feed: the cards of the followed authors and tags, whether more follow,
 * and the server's time of the page ("server_time"). Cards that fail to parse are skipped.
 */
public class FollowingCardPage {
    private final List<SZCard> feedCards = new ArrayList<>();
    private final boolean hasNext;
    private final long latestTime;

    public FollowingCardPage(JSONObject json) {
        JSONArray cards = json.optJSONArray("cards");
        for (int i = 0; cards != null && i < cards.length(); i++) {
            try {
                SZCard card = CardFactory.createCard(cards.getJSONObject(i), null);
                if (card != null) {
                    feedCards.add(card);
                }
            } catch (JSONException e) {
                Logger.d("FollowingCardPage", "card is null which create by json!", e);
            }
        }
        this.hasNext = json.optBoolean("have_next");
        this.latestTime = json.optLong("server_time");
    }

    public List<SZCard> getFeedCards() {
        return feedCards;
    }

    public boolean hasNext() {
        return hasNext;
    }

    public long getLatestTime() {
        return latestTime;
    }
}
