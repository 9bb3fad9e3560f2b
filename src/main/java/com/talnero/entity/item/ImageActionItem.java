/*
 * Parses a JSON object into an item with a required id, optional title, action and image, and
 * tracking strings, after the base parse. The image getters fall back to 0, null or "" when no
 * image was present. The aspect ratio is worked out from the image size on first request and
 * cached in a field.
 */
package com.talnero.entity.item;

import com.talnero.entity.item.info.ItemImage;
import com.talnero.entity.item.info.SZAction;
import com.talnero.entity.item.innernal.BaseItem;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageActionItem extends BaseItem {

    private String                         itemId;
    private String                         title;
    private SZAction                       action;
    private ItemImage                      image;
    /**
     * -1 marks the ratio as not yet computed; getAspectRatio replaces it with the computed value.
     */
    private float                          aspectRatio      = -1;

    private String page;
    private String abTest;
    private String referrer;
    private String userProfile;

    public ImageActionItem(JSONObject respObject) throws JSONException {
        super(respObject);
    }

    @Override
    public void parse(JSONObject respObject) throws JSONException {
        super.parse(respObject);

        // getString throws when "id" is missing, so such an object fails to parse.
        this.itemId = respObject.getString("id");
        this.title = respObject.optString("title", null);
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

    public int getImageWidth() {
        return image == null ? 0 : image.getWidth();
    }

    /**
     * Divides height by width once and caches the result, e.g. width 800 and height 1200 give 1.5.
     * If either size is zero or below, which includes a missing image where both getters return 0,
     * it caches 0, so later calls skip the check too.
     */
    public float getAspectRatio() {
        if (aspectRatio == -1) {
            int height = getImageHeight();
            int width = getImageWidth();
            if (height > 0 && width > 0) {
                aspectRatio = (float) height / (float) width;
            } else {
                aspectRatio = 0;
            }
        }
        return aspectRatio;
    }

    public int getImageHeight() {
        return image == null ? 0 : image.getHeight();
    }

    /**
     * Unlike the thumbnail and name getters, this returns null, not "", when no image was parsed.
     */
    public String getImageUrl() {
        return image == null ? null : image.getUrl();
    }

    public String getItemId() {
        return itemId;
    }

    public String getImageThumbnail() {
        return image == null ? "" : image.getThumbnail();
    }

    /** The colour shown until the cover loads (the JSON's "placeholder_color"), null if none. */
    public String getPlaceHolderColor() {
        // Reads the json object inherited from the base class on each call, rather than a field
        // filled in by parse.
        return json.optString("placeholder_color", null);
    }

    public String getImageName() {
        return image == null ? "" : image.getName();
    }

    public String getReferrer() {
        return referrer;
    }

    public String getTitle() {
        return title;
    }
}
