package com.talnero.entity.item.innernal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item of a card, built from the server's JSON: the constructor hands the object to
 * {@link #parse}, which each kind of item extends with its own keys. The JSON is kept, so the item
 * writes back what it was read from.
 */
public abstract class BaseItem {
    protected JSONObject json;
    private LoadSource loadSource = LoadSource.NETWORK;
    private String position;
    private int index = -1;

    protected BaseItem() {
    }

    public BaseItem(JSONObject json) throws JSONException {
        parse(json);
    }

    public void parse(JSONObject json) throws JSONException {
        this.json = json;
    }

    /** The item's "id" in its JSON. */
    public String getId() {
        return json == null ? null : json.optString("id", null);
    }

    /** The item's "type" in its JSON; kinds of items with a type of their own override it. */
    public String getItemType() {
        return json == null ? null : json.optString("type", null);
    }

    /** The "list_id" of the list that the server served the item in. */
    public String getListId() {
        return json == null ? null : json.optString("list_id", null);
    }

    /** The item's "referrer", which pages opened from it pass on. */
    public String getReferrer() {
        return json == null ? null : json.optString("referrer", null);
    }

    public LoadSource getLoadSource() {
        return loadSource;
    }

    public void setLoadSource(LoadSource loadSource) {
        this.loadSource = loadSource;
    }

    /** The JSON this item was read from, with the changes made since. */
    public JSONObject toJSON() throws JSONException {
        return json == null ? new JSONObject() : json;
    }

    /** The item's place as the stats report it: the place of its card among the shown cards. */
    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /** The item's place among its card's items, -1 while the card holds it alone. */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
