/*
 * Reports one tag unsubscription as a one-entry "tag_unsubscribe" list under the "tag" category,
 * with the same record shape as the subscribe event. The tag's fields are read only when execute
 * runs, so changes made to the tag after construction and before execution show up in the record.
 * Exceptions are caught and printed, which drops the event.
 */
package com.talnero.stats;

import android.text.TextUtils;

import com.talnero.core.Logger;
import com.talnero.entity.item.Tag;
import com.talnero.rmi.StatsReporter;

import funu.AppPortalProvider;
import funu.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

final class TagUnsubscribeEventTask extends TaskExecutor.AsyncTaskBody {
    final Tag tag;
    final String position;
    final String[] itemIds;
    final long time;

    TagUnsubscribeEventTask(String label, Tag tag, String position, String[] itemIds, long time) {
        super(label);
        this.tag = tag;
        this.position = position;
        this.itemIds = itemIds;
        this.time = time;
    }

    @Override
    public void execute() {
        try {
            ArrayList<Map<String, Object>> outMapList = new ArrayList<Map<String, Object>>();
            Map<String, Object> outMap = new HashMap<String, Object>();

            outMap.put("tag_id", tag.id);
            outMap.put("position", position);
            // Empty or null ids are discarded; for example, {"", "b"} gives ["b"]. With no
            // survivors, the item_ids key is omitted entirely.
            if (itemIds != null && itemIds.length > 0) {
                JSONArray ids_json = new JSONArray();
                for (String id : itemIds) {
                    if (!TextUtils.isEmpty(id)) {
                        ids_json.put(id);
                    }
                }

                if (ids_json.length() > 0) {
                    outMap.put("item_ids", ids_json);
                }
            }

            // The Ex value is preferred and the getter is the fallback for each context key. If
            // neither is non-empty, the key is not written.
            if (!TextUtils.isEmpty(tag.abTestEx)) {
                outMap.put("abtest", tag.abTestEx);
            } else if (!TextUtils.isEmpty(tag.getAbTest())) {
                outMap.put("abtest", tag.getAbTest());
            }

            if (!TextUtils.isEmpty(tag.pageEx)) {
                outMap.put("page", tag.pageEx);
            } else if (!TextUtils.isEmpty(tag.getPage())) {
                outMap.put("page", tag.getPage());
            }

            if (!TextUtils.isEmpty(tag.referrerEx)) {
                outMap.put("referrer", tag.referrerEx);
            } else if (!TextUtils.isEmpty(tag.getReferrer())) {
                outMap.put("referrer", tag.getReferrer());
            }

            outMap.put("load_source", "NETWORK");
            outMap.put("app_portal", AppPortalProvider.getInstance().toString());
            // "at" records when the caller saw the action, while "ct" records when this task ran.
            outMap.put("at", time);
            outMap.put("ct", System.currentTimeMillis());
            outMapList.add(outMap);

            Logger.log("RecommendStats", "statsTagUnSubscribeEvent: " + outMap);
            StatsReporter.report("tag_unsubscribe", "tag", outMapList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
