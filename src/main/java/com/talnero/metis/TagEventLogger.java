/*
 * Reports tag click, show, subscribe and unsubscribe events to StatsTracker under the "tag"
 * category. Each public method drops a null tag and sends a JSON payload built by buildTagEvent.
 * The payload carries the app portal, the tag id, a fixed NETWORK load source, the non-empty item
 * ids, abtest, page and referrer (each Ex field taking precedence), the position, and two
 * timestamps.
 */
package com.talnero.metis;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talnero.entity.item.Tag;
import com.talnero.entity.item.innernal.LoadSource;

import funu.AppPortalProvider;

public class TagEventLogger {
    /**
     * tag click
     */
    public static void reportTagClick(Tag tag, String position, long time, String... itemIds) {
        // With a null tag nothing is reported, because buildTagEvent reads fields from the tag.
        if (tag == null) {
            return;
        }

        // Click, subscribe and unsubscribe go through trackStatImmediate, while show uses
        // trackStat.
        StatsTracker.trackStatImmediate("tag_click", "tag", buildTagEvent(tag, position, time, itemIds));
    }

    public static void reportTagShow(Tag tag, String position, long time, String... itemIds) {
        if (tag == null) {
            return;
        }

        StatsTracker.trackStat("tag_show", "tag", buildTagEvent(tag, position, time, itemIds));
    }

    public static void reportTagSubscribe(Tag tag, String position, long time, String... itemIds) {
        if (tag == null) {
            return;
        }

        StatsTracker.trackStatImmediate("tag_subscribe", "tag", buildTagEvent(tag, position, time, itemIds));
    }

    public static void reportTagUnsubscribe(Tag tag, String position, long time, String... itemIds) {
        if (tag == null) {
            return;
        }

        StatsTracker.trackStatImmediate("tag_unsubscribe", "tag", buildTagEvent(tag, position, time, itemIds));
    }

    private static JsonObject buildTagEvent(Tag tag, String position, long time, String... itemIds) {
        JsonObject object = new JsonObject();
        object.addProperty("app_portal", AppPortalProvider.getInstance().toString());
        object.addProperty("tag_id", tag.getId());
        // load_source is always NETWORK, whatever the tag's origin.
        object.addProperty("load_source", LoadSource.NETWORK.name());

        // Null or empty ids are skipped, and item_ids is added only when at least one id remains:
        // ("a", "", null) gives ["a"], while ("", null) adds no key.
        if (itemIds != null && itemIds.length > 0) {
            JsonArray array = new JsonArray();
            for (String id : itemIds) {
                if (!TextUtils.isEmpty(id)) {
                    array.add(id);
                }
            }

            if (array.size() > 0) {
                object.add("item_ids", array);
            }
        }

        // The Ex field wins over the getter value, and the key is omitted when both are null or
        // empty; page and referrer below follow the same rule.
        if (!TextUtils.isEmpty(tag.abTestEx)) {
            object.addProperty("abtest", tag.abTestEx);
        } else if (!TextUtils.isEmpty(tag.getAbTest())) {
            object.addProperty("abtest", tag.getAbTest());
        }

        if (!TextUtils.isEmpty(tag.pageEx)) {
            object.addProperty("page", tag.pageEx);
        } else if (!TextUtils.isEmpty(tag.getPage())) {
            object.addProperty("page", tag.getPage());
        }

        if (!TextUtils.isEmpty(tag.referrerEx)) {
            object.addProperty("referrer", tag.referrerEx);
        } else if (!TextUtils.isEmpty(tag.getReferrer())) {
            object.addProperty("referrer", tag.getReferrer());
        }

        if (!TextUtils.isEmpty(position)) {
            object.addProperty("position", position);
        }

        // "at" is the time the caller passed in, while "ct" is the wall-clock time at which the
        // payload was built.
        object.addProperty("at", time);
        object.addProperty("ct", System.currentTimeMillis());

        return object;
    }
}
