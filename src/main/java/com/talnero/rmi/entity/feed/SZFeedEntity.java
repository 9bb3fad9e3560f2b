package com.talnero.rmi.entity.feed;

import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.rmi.entity.CardFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of a feed: its cards, whether more follow, and the page token (the reply's "last_id")
 * that asks the server for the next page.
 */
public class SZFeedEntity {
    private final List<SZCard> cards = new ArrayList<>();
    private final boolean hasNext;
    private final String pageExtra;
    private final boolean supportAd;
    private final FeedConfig feedConfig;
    private final EntryInfo entryInfo;

    public SZFeedEntity(JSONObject json, LoadSource loadSource) throws JSONException {
        JSONArray array = json.optJSONArray("cards");
        for (int i = 0; array != null && i < array.length(); i++) {
            SZCard card = CardFactory.createCard(array.getJSONObject(i), loadSource);
            if (card != null) {
                cards.add(card);
            }
        }
        this.hasNext = json.optBoolean("have_next");
        this.pageExtra = json.optString("last_id", null);
        this.supportAd = json.optBoolean("support_ad");
        JSONObject config = json.optJSONObject("feed_config");
        this.feedConfig = config == null ? null : new FeedConfig(config);
        JSONObject entry = json.optJSONObject("entry_info");
        this.entryInfo = entry == null ? null : new EntryInfo(entry);
    }

    /** A copy with its own card list, so a later change of the shown list leaves the copy. */
    public SZFeedEntity(SZFeedEntity other) {
        this.cards.addAll(other.cards);
        this.hasNext = other.hasNext;
        this.pageExtra = other.pageExtra;
        this.supportAd = other.supportAd;
        this.feedConfig = other.feedConfig;
        this.entryInfo = other.entryInfo;
    }

    public List<SZCard> getCards() {
        return cards;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public boolean isHasMore() {
        return hasNext && !cards.isEmpty();
    }

    public String getPageExtra() {
        return pageExtra;
    }

    /** Whether ads may be put in among the feed's cards (the reply's "support_ad"). */
    public boolean isSupportAd() {
        return supportAd;
    }

    /** How the server lays the feed out (the reply's "feed_config"), null if it says nothing. */
    public FeedConfig getFeedConfig() {
        return feedConfig;
    }

    /** The feed's own header: its title, icon, background and description (the reply's "entry_info"), or null. */
    public EntryInfo getEntryInfo() {
        return entryInfo;
    }

    public static class FeedConfig {
        /** The cover style of the feed's videos, a {@code CoverStyle} name ("cover_style"). */
        public final String coverStyle;
        /** Values handed on to the ad inserter for the ad networks ("third_properties"). */
        public final JSONObject thirdProperties;

        FeedConfig(JSONObject json) {
            this.coverStyle = json.optString("cover_style", null);
            this.thirdProperties = json.optJSONObject("third_properties");
        }
    }

    public static class EntryInfo {
        public final String title;
        public final String icon;
        public final String bgImg;
        public final String description;

        EntryInfo(JSONObject json) {
            this.title = json.optString("title", null);
            this.icon = json.optString("icon", null);
            this.bgImg = json.optString("bg_img", null);
            this.description = json.optString("description", null);
        }
    }
}
