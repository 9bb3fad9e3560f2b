/*
 * Builds one author follow or unfollow record from a subscription account, optionally enriched by
 * the item the action happened on, and reports it as a one-entry list under the "author" category
 * when the task body runs. Every field is captured at construction and only read in execute, so
 * the task can run later on the executor's thread. The event name is chosen from isFollow, and any
 * exception while building or reporting is logged instead of propagating, which drops the event.
 */
package com.talnero.stats;

import com.talnero.core.Logger;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowFrom;
import com.talnero.rmi.StatsReporter;

import funu.AppPortalProvider;
import funu.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class FollowEventTask extends TaskExecutor.AsyncTaskBody {
    final SZSubscriptionAccount account;
    final String position;
    final SZItem item;
    final long time;
    final FollowFrom followFrom;
    final boolean isFollow;

    FollowEventTask(String label, SZSubscriptionAccount account, String position,
            SZItem item, long time, FollowFrom followFrom, boolean isFollow) {
        super(label);
        this.account = account;
        this.position = position;
        this.item = item;
        this.time = time;
        this.followFrom = followFrom;
        this.isFollow = isFollow;
    }

    @Override
    public void execute() {
        try {
            ArrayList<Map<String, Object>> outMapList = new ArrayList<Map<String, Object>>();
            Map<String, Object> outMap = new HashMap<String, Object>();

            // account must be non-null. A null account throws here, and the catch below
            // drops the event and logs the failure.
            outMap.put("author_id", account.getId());
            outMap.put("name", account.getName());
            outMap.put("level", account.getLevel());

            outMap.put("position", position);
            outMap.put("app_portal", AppPortalProvider.getInstance().toString());

            // With an item, the context fields come from it and item_id is set. Without one,
            // abtest, page and referrer come from the account, load_source is fixed to "NETWORK",
            // and item_id is left out.
            if (item != null) {
                outMap.put("item_id", item.getId());
                outMap.put("abtest", item.getAbTest());
                outMap.put("load_source", item.getLoadSource());
                outMap.put("page", item.getPage());
                outMap.put("referrer", item.getReferrer());
            } else {
                outMap.put("abtest", account.getAbTest());
                outMap.put("load_source", "NETWORK");
                outMap.put("page", account.getPage());
                outMap.put("referrer", account.getReferrer());
            }

            // "at" is the time passed by the caller, while "ct" is read when the task actually
            // runs, so the gap between them shows how long the task waited.
            outMap.put("at", time);
            outMap.put("ct", System.currentTimeMillis());
            // A null followFrom leaves action_trigger out of the record rather than storing a null
            // value.
            if (followFrom != null) {
                outMap.put("action_trigger", followFrom.getValue());
            }
            outMapList.add(outMap);

            String action = isFollow ? "au_follow" : "au_unfollow";
            Logger.log("RecommendStats", "statsFollowEvent: " + action + ", " + outMap);

            StatsReporter.report(action, "author", outMapList);
        } catch (Exception e) {
            Logger.log("RecommendStats", "statsFollowEvent failed: " + e);
        }
    }
}
