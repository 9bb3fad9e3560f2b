/*
 * Builds a tag show record and, instead of reporting it directly, appends it to the shared
 * ItemStats.pendingTagShows queue so that shows are sent in batches. The record has the same
 * fields as the click and subscribe records. The queue is guarded by its own monitor, which
 * TagShowReportRunnable also takes when it drains the queue, so adding and draining never
 * interleave. Failures while building are caught and printed, and the show is dropped.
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

final class TagShowEventRetryTask extends TaskExecutor.AsyncTaskBody {
    final Tag tag;
    final String position;
    final String[] itemIds;
    final long time;

    TagShowEventRetryTask(String label, Tag tag, String position, String[] itemIds, long time) {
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
            // Empty ids are filtered out. If none remain, no item_ids key is added.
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
            // For each of abtest, page and referrer, the Ex field is used first and the getter
            // second. If both are empty, the key is omitted.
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
                // Only the add that finds the queue empty, making its size 1, calls
                // flushPendingTagShows; later shows just join the pending batch until it is
                // drained. For example, three shows arriving before a drain trigger one flush
                // call, not three.
                if (ItemStats.pendingTagShows.size() == 1) {
                    ItemStats.flushPendingTagShows();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
