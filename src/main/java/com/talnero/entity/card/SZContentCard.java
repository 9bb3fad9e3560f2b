package com.talnero.entity.card;

import com.talnero.core.lang.ContentType;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.innernal.BaseItem;
import com.talnero.entity.item.innernal.LoadSource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A card that holds items (its JSON's "items", or one "item"); the first one is its main item.
 */
public class SZContentCard extends SZCard {
    protected final List<BaseItem> items = new ArrayList<>();
    private boolean relateFlag = true;
    private boolean relateLoading;
    private int loadCount;
    private List<SZContentCard> relateItems;
    private String requestId;
    private String recType;
    private boolean implicit;
    private boolean autoPlay;
    private int contentIndex = -1;
    private boolean showPlayGuide;
    private String statsSource;
    private String statsExtra;
    private String statsInfo;
    private boolean needsStatsExtra;
    private String portal;
    private String suffix;

    public SZContentCard() {
    }

    public SZContentCard(SZItem item, String cardId, String cardType) {
        this.cardId = cardId;
        this.cardType = cardType;
        items.add(item);
    }

    /** A card of the given style holding one item. */
    public SZContentCard(SZItem item, String cardId, CardStyle cardStyle) {
        this(item, cardId, (String) null);
        this.style = cardStyle.name();
    }

    public SZContentCard(JSONObject json) throws JSONException {
        super(json);
        this.requestId = json.optString("request_id", null);
        this.recType = json.optString("rec_type", null);
        this.implicit = json.optBoolean("implicit");
        this.statsSource = json.optString("stats_source", null);
        this.statsExtra = json.optString("stats_extra", null);
        this.statsInfo = json.optString("stats_info", null);
        this.needsStatsExtra = json.optBoolean("need_stats_extra");
        this.autoPlay = json.optBoolean("auto_play");
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(new SZItem(array.getJSONObject(i)));
        }
        JSONObject item = json.optJSONObject("item");
        if (item != null) {
            items.add(new SZItem(item));
        }
        for (SZItem mediaItem : getMediaItems()) {
            mediaItem.setCardId(cardId);
        }
    }

    /** Whether the card's video plays by itself in the list ("auto_play"). */
    public boolean isAutoPlay() {
        return autoPlay;
    }

    public List<BaseItem> getItems() {
        return items;
    }

    /** The card's video: its first media item. */
    public SZItem getMainItem() {
        return getMediaItem();
    }

    /** The card's first item, whatever its kind. */
    public BaseItem getContentItem() {
        return items.isEmpty() ? null : items.get(0);
    }

    public SZItem getMediaItem() {
        for (BaseItem item : items) {
            if (item instanceof SZItem) {
                return (SZItem) item;
            }
        }
        return null;
    }

    public SZItem getItem() {
        return getMediaItem();
    }

    /** Puts item in the place of the card's media item (or adds it when there is none). */
    public void setItem(SZItem item) {
        SZItem current = getMediaItem();
        if (current == null) {
            items.add(item);
        } else {
            items.set(items.indexOf(current), item);
        }
    }

    public SZItem getPrimaryItem() {
        return getMediaItem();
    }

    /** The kind of the card's main item (its item type), or null. */
    public ContentType getContentType() {
        SZItem item = getMediaItem();
        return item == null ? null : ContentType.fromString(item.getItemType());
    }

    /** The picture the card shows: its main item's cover. */
    public String getImageUrl() {
        SZItem item = getMediaItem();
        return item == null ? null : item.getCoverUrl();
    }

    public List<SZItem> getMediaItems() {
        List<SZItem> mediaItems = new ArrayList<>();
        for (BaseItem item : items) {
            if (item instanceof SZItem) {
                mediaItems.add((SZItem) item);
            }
        }
        return mediaItems;
    }

    public BaseItem getInnerItem() {
        return getContentItem();
    }

    public List<BaseItem> getMixItems() {
        return items;
    }

    /** Whether related videos may be loaded for the card; cleared when the server has none. */
    public boolean isRelateSupported() {
        return relateFlag;
    }

    public void setRelateFlag(boolean relateFlag) {
        this.relateFlag = relateFlag;
    }

    /** Whether the page that shows the card is loading its related videos itself. */
    public boolean isRelateLoading() {
        return relateLoading;
    }

    /** How many related-video loads were started for the card. */
    public int getLoadCount() {
        return loadCount;
    }

    public void incrementLoadCount() {
        loadCount++;
    }

    /** The related cards loaded for the card, or null while none were. */
    public List<SZContentCard> getRelateItems() {
        return relateItems;
    }

    public void setRelateItems(List<SZContentCard> relateItems) {
        this.relateItems = relateItems;
    }

    @Override
    public void setLoadSource(LoadSource loadSource) {
        super.setLoadSource(loadSource);
        for (BaseItem item : items) {
            item.setLoadSource(loadSource);
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = super.toJSON();
        JSONArray array = new JSONArray();
        for (BaseItem item : items) {
            array.put(item.toJSON());
        }
        json.put("items", array);
        return json;
    }

    /** The first of the card's items that is a video, null if none is. */
    public SZItem getVideoItem() {
        for (SZItem item : getMediaItems()) {
            if (item.isVideoItem()) {
                return item;
            }
        }
        return null;
    }

    /** The id of the server request that gave the card (the JSON's "request_id"). */
    public String getRequestId() {
        return requestId;
    }

    /** How the server picked the card (the JSON's "rec_type"). */
    public String getRecType() {
        return recType;
    }

    /** Whether the server put the card in without the user asking for it (the JSON's "implicit"). */
    public Boolean getImplicit() {
        return implicit;
    }

    /**
     * Marks the card as shown without the user scrolling to it (the list moved to it on the way
     * back from the detail page); its show stats then say so.
     */
    public void setImplicitShow(boolean implicitShow) {
        this.implicit = implicitShow;
    }

    /** Numbers the card among the cards a feed shows; its items report that place. */
    public void setContentIndex(int contentIndex) {
        this.contentIndex = contentIndex;
        for (BaseItem item : items) {
            item.setPosition(String.valueOf(contentIndex));
        }
    }

    /** The card's place among the cards its feed shows, -1 before the feed numbered it. */
    public int getListPosition() {
        return contentIndex;
    }

    /** Whether the card shows the hint to tap it to play. */
    public boolean isShowPlayGuide() {
        return showPlayGuide;
    }

    public boolean isShowGuide() {
        return showPlayGuide;
    }

    public void setShowPlayGuide(boolean showPlayGuide) {
        this.showPlayGuide = showPlayGuide;
    }

    /** Where the server took the card from, as the stats name it (the JSON's "stats_source"). */
    public String getStatsSource() {
        return statsSource;
    }

    /** The server's extra for the stats of the card's items (the JSON's "stats_extra"). */
    public String getStatsExtra() {
        return statsExtra;
    }

    /** The server's stats data for the card, reported back with its clicks (the JSON's "stats_info"). */
    public String getStatsInfo() {
        return statsInfo;
    }

    /** Whether the video shows of the card carry the app's stats extra (the JSON's "need_stats_extra"). */
    public boolean needsStatsExtra() {
        return needsStatsExtra;
    }

    /** The page whose feed shows the card (a card put in after the feed loaded gets the feed's). */
    public String getPortal() {
        return portal;
    }

    public void setPortal(String portal) {
        this.portal = portal;
    }

    /**
     * Marks a card put in after its feed loaded: its place in the stats is the place of the card it
     * came with, followed by the suffix (".0", ".1", ...).
     */
    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public String getPosition() {
        return suffix == null ? super.getPosition() : super.getPosition() + suffix;
    }

    /** Lays the card's videos out in the given cover style (null: each video's own). */
    public void setCoverStyle(CoverStyle coverStyle) {
        for (SZItem item : getMediaItems()) {
            item.setCoverStyle(coverStyle);
        }
    }
}
