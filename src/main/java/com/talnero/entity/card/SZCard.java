package com.talnero.entity.card;

import com.talnero.entity.item.innernal.LoadSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A card of a feed or list: its id, its type, its layout style and where it was loaded from.
 * The server's JSON gives "id", "type", "style", "title" and "abtest".
 */
public class SZCard {
    /** Layout of a card as the server's "style" names it. */
    public enum CardStyle {
        N1_W(1), N_B(1), BAN_4_1(4), OFFLINE(1);

        private final int column;

        CardStyle(int column) {
            this.column = column;
        }

        /** How many items a row of the style shows, as the stats positions count them. */
        public int getColumn() {
            return column;
        }

        public static CardStyle fromString(String style) {
            for (CardStyle cardStyle : values()) {
                if (cardStyle.name().equalsIgnoreCase(style)) {
                    return cardStyle;
                }
            }
            return N1_W;
        }
    }

    protected String cardId;
    protected String cardType;
    protected String style;
    protected String title;
    protected String abTest;
    protected int position = -1;
    private LoadSource loadSource = LoadSource.NETWORK;
    private JSONObject cardExtras;
    private int listIndex = -1;
    private String listId;

    public SZCard() {
    }

    public SZCard(JSONObject json) throws JSONException {
        this.cardId = json.getString("id");
        this.cardType = json.optString("type");
        this.style = json.optString("style", null);
        this.title = json.optString("title", null);
        this.abTest = json.optString("abtest", null);
        this.listId = json.optString("list_id", null);
    }

    public String getCardId() {
        return cardId;
    }

    public String getId() {
        return cardId;
    }

    public void setId(String id) {
        this.cardId = id;
    }

    /** The "list_id" of the list that the server served the card in. */
    public String getListId() {
        return listId;
    }

    /** Where the next page of the list starts: the server pages on after this card (its last_id). */
    public String getCursor() {
        return cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public CardStyle getStyle() {
        return getCardStyle();
    }

    public CardStyle getCardStyle() {
        return CardStyle.fromString(style);
    }

    public String getTitle() {
        return title;
    }

    public String getAbTest() {
        return abTest;
    }

    public int getCardPosition() {
        return position;
    }

    /** The card's place in the list, as the stats report it. */
    public String getPosition() {
        return String.valueOf(position);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** Extra values of the card, as its item carried them. */
    public JSONObject getCardExtras() {
        return cardExtras;
    }

    public void setCardExtras(JSONObject cardExtras) {
        this.cardExtras = cardExtras;
    }

    public LoadSource getLoadSource() {
        return loadSource;
    }

    public void setLoadSource(LoadSource loadSource) {
        this.loadSource = loadSource;
    }

    /** The card's index in its list, counted across pages since the last refresh. */
    public int getListIndex() {
        return listIndex;
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }

    /** The card as the server's JSON, without its items. */
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", cardId);
        json.putOpt("type", cardType);
        json.putOpt("style", style);
        json.putOpt("title", title);
        json.putOpt("abtest", abTest);
        return json;
    }
}
