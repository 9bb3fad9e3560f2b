/*
 * Turns one JSON response object into an item with a required id, an optional title, action and
 * image, and several tracking strings. The constructor only hands the JSON to the base class,
 * while parse reads the fields after running the base parse. The getters expose the id, title,
 * action, referrer and the image thumbnail.
 */
package com.talnero.entity.item;

import com.talnero.entity.item.info.ItemImage;
import com.talnero.entity.item.info.SZAction;
import com.talnero.entity.item.innernal.BaseItem;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionPageItem extends BaseItem {

    private String                         itemId;
    private String                         title;
    private SZAction                       action;
    private ItemImage                      image;

    private String page;
    private String abTest;
    private String referrer;
    private String userProfile;

    public ActionPageItem(JSONObject respObject) throws JSONException {
        super(respObject);
    }

    @Override
    public void parse(JSONObject respObject) throws JSONException {
        super.parse(respObject);

        // getString throws JSONException when "id" is missing, so an object without an id fails to
        // parse, while the other fields fall back to null.
        this.itemId = respObject.getString("id");
        this.title = respObject.optString("title", null);
        // action and image stay null when their keys are absent, but getJSONObject throws if the
        // key exists and its value is not an object.
        this.action = respObject.has("action")
                ? SZAction.fromJson(respObject.getJSONObject("action"))
                : null;
        this.image = respObject.has("img") ? new ItemImage(respObject.getJSONObject("img"))
                                           : null;

        this.page = respObject.optString("page", null);
        this.abTest = respObject.optString("abtest", null);
        this.referrer = respObject.optString("referrer", null);

        this.userProfile = respObject.optString("user_profile", null);
    }

    public SZAction getAction() {
        return action;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * Gives an empty string rather than null when no image was parsed.
     */
    public String getImageThumbnail() {
        return image == null ? "" : image.getThumbnail();
    }

    public String getReferrer() {
        return referrer;
    }

    public String getTitle() {
        return title;
    }
}
