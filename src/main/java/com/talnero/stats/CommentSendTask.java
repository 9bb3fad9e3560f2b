/*
 * Sends one "comment" stats event under the "item" category for an item. It adds only the item
 * fields that are present, then the common portal and timing fields, and passes the single map in
 * a list to StatsReporter.
 */
package com.talnero.stats;

import android.text.TextUtils;

import com.talnero.core.Logger;
import com.talnero.entity.item.SZItem;
import com.talnero.rmi.StatsReporter;

import funu.AppPortalProvider;
import funu.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class CommentSendTask extends TaskExecutor.AsyncTaskBody {
    final long timestamp;
    final SZItem item;

    CommentSendTask(String name, SZItem item, long timestamp) {
        super(name);
        this.item = item;
        this.timestamp = timestamp;
    }

    @Override
    public void execute() {
        try {
            ArrayList<Map<String, Object>> logs = new ArrayList<>();

            Map<String, Object> log = new HashMap<>();
            // With a null item the event is still sent, carrying only app_portal, at and ct.
            if (null != item) {
                // item_id is put unconditionally, while each field below is skipped when null or
                // empty.
                log.put("item_id", item.getId());
                String authorId = item.getAuthorId();
                if (!TextUtils.isEmpty(authorId)) {
                    log.put("author_id", authorId);
                }

                if (null != item.getLoadSource()) {
                    // The value stored is the enum constant's name string, not the enum itself.
                    log.put("load_source", item.getLoadSource().name());
                }

                if (!TextUtils.isEmpty(item.getPage())) {
                    log.put("page", item.getPage());
                }

                if (!TextUtils.isEmpty(item.getReferrer())) {
                    log.put("referrer", item.getReferrer());
                }

                String abtest = item.getAbTest();
                if (!TextUtils.isEmpty(abtest)) {
                    log.put("abtest", abtest);
                }
            }

            // Common
            log.put("app_portal", AppPortalProvider.getInstance().toString());
            log.put("at", timestamp);
            log.put("ct", System.currentTimeMillis());

            logs.add(log);

            Logger.d("RecommendStats", "statsCommentSendEvent: " + log);

            StatsReporter.report("comment", "item", logs);
        } catch (Exception e) {
            // Failures are printed to standard error rather than through Logger, and the event is
            // not retried.
            e.printStackTrace();
        }
    }
}
