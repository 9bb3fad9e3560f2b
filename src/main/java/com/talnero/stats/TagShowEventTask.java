/*
 * Records one tag show and queues it in ItemStats.pendingTagShows rather than sending it, so that
 * shows go out together as one "tag_show" report. The record matches the other tag tasks: tag id,
 * position, filtered item ids, context fields with fallbacks, load source, portal and two
 * timestamps. Queue access is synchronized on the list itself, the same lock TagShowReportRunnable
 * uses when it copies and clears the queue.
 */
package com.talnero.stats;

import android.text.TextUtils;

import com.talnero.core.Logger;
import com.talnero.entity.item.Tag;

import funu.AppPortalProvider;
import funu.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

final class TagShowEventTask extends TaskExecutor.AsyncTaskBody {
    final Tag tag;
    final String position;
    final String[] itemIds;
    final long time;

    TagShowEventTask(String label, Tag tag, String position, String[] itemIds, long time) {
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
            // Null or empty strings are dropped from itemIds. An array whose entries are all empty
            // yields no item_ids key.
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

            // Each context key uses the Ex field when non-empty, falls back to the getter
            // otherwise, and is absent if both are empty.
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
            outMap.put("at", time);
            outMap.put("ct", System.currentTimeMillis());
            outMapList.add(outMap);

            Logger.log("RecommendStats", "statsTagShowEvent: " + outMap);
            synchronized (ItemStats.pendingTagShows) {
                ItemStats.pendingTagShows.add(outMap);
                // A flush is requested only on the step from an empty queue to one pending show;
                // shows added while the queue is non-empty ride along with that pending batch.
                // This check runs inside the lock, so two tasks cannot both see size 1 for the
                // same batch.
                if (ItemStats.pendingTagShows.size() == 1) {
                    ItemStats.flushPendingTagShows();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
