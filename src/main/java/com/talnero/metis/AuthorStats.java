/*
 * Builds JSON payloads for author events (click, show, follow or unfollow, dislike, one-click
 * follow) and hands each to StatsTracker under the "author" category. Each public method returns
 * early on a null author or an empty list. It then fills the shared fields through buildAuthorJson
 * before adding any event-specific fields. Click, follow and dislike are sent through
 * trackStatImmediate, while show and one-click follow go through trackStat.
 */
package com.talnero.metis;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.follow.FollowFrom;

import funu.AppPortalProvider;

import java.util.List;

/**
 * 作者事件统计
 */

public class AuthorStats {

    /**
     * 点击作者
     */
    public static void reportClick(SZItem item, SZSubscriptionAccount author, String resId, long pTime) {
        if(author == null) {
            return;
        }
        JsonObject jsonObject = buildAuthorJson(item, author, resId, pTime);
        StatsTracker.trackStatImmediate("au_click", "author", jsonObject);
    }

    /**
     * 作者显示
     */
    public static void reportShow(SZItem item, SZSubscriptionAccount author, String resId, long pTime) {
        if(author == null) {
            return;
        }
        JsonObject jsonObject = buildAuthorJson(item, author, resId, pTime);
        StatsTracker.trackStat("au_show", "author", jsonObject);
    }

    /**
     * 共有字段
     */
    private static JsonObject buildAuthorJson(SZItem item, SZSubscriptionAccount author, String resId, long pTime) {
        // Item fields win when item is non-null. Otherwise abtest, page and referrer come from the
        // author itself and load_source is fixed at NETWORK. The author's getters are called
        // unconditionally, so callers must pass a non-null author.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("app_portal", AppPortalProvider.getInstance().toString());
        jsonObject.addProperty("author_id", author.getId());
        jsonObject.addProperty("name", author.getName());
        jsonObject.addProperty("level", author.getLevel());
        if(item != null) {
            jsonObject.addProperty("item_id", item.getId());
            jsonObject.addProperty("item_type", item.getItemType());
            jsonObject.addProperty("abtest", item.getAbTest());
            // A missing load source on the item is reported as NETWORK.
            LoadSource ls = item.getLoadSource() == null ? LoadSource.NETWORK : item.getLoadSource();
            jsonObject.addProperty("load_source", ls.name());
            jsonObject.addProperty("page", item.getPage());
            jsonObject.addProperty("referrer", item.getReferrer());
        } else {
            jsonObject.addProperty("abtest", author.getAbTest());
            LoadSource ls = LoadSource.NETWORK;
            jsonObject.addProperty("load_source", ls.name());
            jsonObject.addProperty("page", author.getPage());
            jsonObject.addProperty("referrer", author.getReferrer());
        }
        // Position is omitted for a null or empty resId rather than written as an empty string.
        if (!TextUtils.isEmpty(resId)) {
            jsonObject.addProperty("position", resId);
        }
        // at carries the caller's time, while ct is stamped when the payload is built, so the two
        // may differ.
        jsonObject.addProperty("at", pTime);
        jsonObject.addProperty("ct", System.currentTimeMillis());
        return jsonObject;
    }

    /**
     * 关注/取消关注作者
     */
    public static void reportFollow(SZItem item, SZSubscriptionAccount author, String resId, boolean isFollow, FollowFrom from, long pTime) {
        if(author == null) {
            return;
        }
        JsonObject jsonObject = buildAuthorJson(item, author, resId, pTime);
        // action_trigger is added only when the origin of the follow is known.
        if(from != null) {
            jsonObject.addProperty("action_trigger", from.getValue());
        }
        // One method serves both directions, with isFollow picking the event name.
        StatsTracker.trackStatImmediate(isFollow ? "au_follow" : "au_unfollow", "author", jsonObject);
    }

    /**
     * 不感兴趣作者
     */
    public static void reportDislike(SZSubscriptionAccount author, String resId, long pTime) {
        if(author == null) {
            return;
        }
        // Passing no item makes every item-dependent field come from the author.
        JsonObject jsonObject = buildAuthorJson(null, author, resId, pTime);
        StatsTracker.trackStatImmediate("au_dislike", "author", jsonObject);
    }

    /**
     * 一键关注作者
     */
    public static void reportFollowOneClick(List<SZSubscriptionAccount> cards, long pTime) {
        if(cards == null || cards.isEmpty()) {
            return;
        }
        // Each card is sent as its own event with its zero-based list index as position, e.g. the
        // third card gets "2".
        int i = 0;
        for(SZSubscriptionAccount card : cards) {
            JsonObject jsonObject = buildAuthorJson(null, card, "" +i, pTime);
            StatsTracker.trackStat("au_follow_oneclick", "author", jsonObject);
            i++;
        }
    }
}
