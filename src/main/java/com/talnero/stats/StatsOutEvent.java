/*
 * Background task body that turns one out event's fields into a map and appends it to
 * ItemStats.outMaps for batched upload. The fields are fixed at construction. execute() adds "ct",
 * the time the task runs, next to the caller's "at" time, and also adds the app portal string.
 * Appending under the list's lock, and calling ItemStats.flush only when the list goes from empty
 * to one entry, gives one flush request per batch, which OutReportTask later drains.
 */
package com.talnero.stats;

import android.text.TextUtils;

import com.talnero.core.Logger;
import com.talnero.entity.item.innernal.LoadSource;

import funu.AppPortalProvider;
import funu.TaskExecutor;

import java.util.HashMap;
import java.util.Map;

final class StatsOutEvent extends TaskExecutor.AsyncTaskBody {
    final String itemId;
    final String authorId;
    final String position;
    final String pveCur;
    final int module;
    final LoadSource loadSource;
    final String abtest;
    final long time;
    final String referrer;
    final String page;
    final String portal;
    final String layout;
    final String supportDownload;


    StatsOutEvent(String taskName, int module, String itemId, String authorId,
                         String position, LoadSource loadSource, String abtest,
                         String referrer, String page, long time, String pveCur, String portal, String layout, String supportDownload) {
        super(taskName);
        this.module = module;
        this.itemId = itemId;
        this.authorId = authorId;
        this.position = position;
        this.loadSource = loadSource;
        this.abtest = abtest;
        this.referrer = referrer;
        this.page = page;
        this.time = time;
        this.pveCur = pveCur;
        this.portal = portal;
        this.layout = layout;
        this.supportDownload = supportDownload;
    }

    @Override
    public void execute() {
        Map<String, Object> map = new HashMap<>();
        map.put("module", module);
        map.put("item_id", itemId);
        // author_id, referrer and page are left out when null or empty; the other keys are always
        // put, even when their value is null, which HashMap accepts.
        if (!TextUtils.isEmpty(authorId)) {
            map.put("author_id", authorId);
        }
        map.put("position", position);
        map.put("load_source", loadSource);
        map.put("abtest", abtest);
        if (!TextUtils.isEmpty(referrer)) {
            map.put("referrer", referrer);
        }
        if (!TextUtils.isEmpty(page)) {
            map.put("page", page);
        }
        // "at" comes from the caller while "ct" is read when this task runs, so the gap between
        // them is the queueing delay.
        map.put("at", time);
        map.put("pve_cur", pveCur);
        map.put("portal", portal);
        map.put("layout", layout);
        map.put("support_download", supportDownload);
        map.put("ct", System.currentTimeMillis());
        map.put("app_portal", AppPortalProvider.getInstance().toString());

        Logger.d("RecommendStats", "statsOutEvent: " + map);
        // The size check sits inside the same lock as the add, so two events racing in cannot both
        // see size 1.
        synchronized (ItemStats.outMaps) {
            ItemStats.outMaps.add(map);
            // the first queued event schedules the upload
            if (ItemStats.outMaps.size() == 1) {
                ItemStats.flush();
            }
        }
    }

}
