package funu;

import com.talnero.core.Logger;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.rmi.entity.CardFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of a hashtag's videos: the cards ("cards"), and whether another page follows
 * ("have_next"). A card that can't be read is skipped.
 */
public class TagVideoList {
    private final List<SZCard> cards = new ArrayList<>();
    private final boolean allowMore;

    public TagVideoList(JSONObject json) {
        JSONArray array = json.optJSONArray("cards");
        for (int i = 0; array != null && i < array.length(); i++) {
            try {
                SZCard card = CardFactory.createCard(array.getJSONObject(i), LoadSource.NETWORK);
                if (card != null) {
                    cards.add(card);
                }
            } catch (Exception e) {
                Logger.w("TagVideoList", "skip card: " + e.getMessage());
            }
        }
        allowMore = json.optBoolean("have_next", false);
    }

    public List<SZCard> getCards() {
        return cards;
    }

    public boolean isAllowMore() {
        return allowMore;
    }
}
