package funu;

import com.talnero.entity.card.SZCard;
import com.talnero.rmi.entity.CardFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One page of a hashtag's videos: the cards ("cards"), and whether another page follows
 * ("have_next"). A card that can't be read is skipped.
 */
public class TagVideoList {
    private final List<SZCard> cards = new ArrayList<>();
    private final boolean allowMore;

    public TagVideoList(JSONObject json) {
        allowMore = CardFactory.readCards(json, cards);
    }

    public List<SZCard> getCards() {
        return cards;
    }

    public boolean isAllowMore() {
        return allowMore;
    }
}
