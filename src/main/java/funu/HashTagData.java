package funu;

import com.talnero.core.utils.JsonListUtils;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.Tag;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.rmi.entity.CardFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A card of the hashtag subscription list: one tag and, unless the page asked for the tags only
 * ("parse_tag_only"), the cards of its newest videos ("items").
 */
public class HashTagData extends SZCard {
    private final Tag tag;
    private final List<SZCard> cards = new ArrayList<>();
    private final boolean recommend;
    private final String source;
    private boolean cached;

    public HashTagData(JSONObject json) throws JSONException {
        this.cardId = json.getString("id");
        this.cardType = json.optString("type");
        this.tag = JsonListUtils.parseObject(json, Tag.class);
        this.recommend = json.optBoolean("is_recommend", false);
        this.source = json.optString("source", null);
        JSONArray items = json.optJSONArray("items");
        if (items != null && !json.optBoolean("parse_tag_only", false)) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject card = new JSONObject().put("id", item.getString("id"))
                        .put("type", item.optString("type")).put("item", item);
                cards.add(CardFactory.createCard(card, LoadSource.NETWORK));
            }
        }
    }

    public Tag getTag() {
        return tag;
    }

    public List<SZCard> getCards() {
        return cards;
    }

    /** The number of videos under the tag. */
    public long getTagCount() {
        return tag == null ? 0 : tag.getItemCount();
    }

    public boolean isRecommend() {
        return recommend;
    }

    public String getSource() {
        return source;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    /** The ids of the tag's video cards, for the stats of the tag card. */
    public String[] getStatsExtra() {
        String[] ids = new String[cards.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = cards.get(i).getCardId();
        }
        return ids;
    }
}
