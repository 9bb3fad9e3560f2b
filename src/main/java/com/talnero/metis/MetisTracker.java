/*
 * Reports video item events (show, effective show, out, click, share, dislike, play, comment,
 * download, like, comment click) to StatsTracker under the "item" category. Most methods drop a
 * null item, build the common fields with buildItemJson and then append event fields. The play
 * event instead maps a StatsRecord field by field. Show, effective show and out go through
 * trackStat, and the other events go through trackStatImmediate.
 */
package com.talnero.metis;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.lenovo.anyshare.main.stats.bean.StatsRecord;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.like.LikeFrom;

import funu.AppPortalProvider;

/**
 *
 * 视频相关事件统计
 */

public class MetisTracker {

    /**
     * 点击视频
     */
    public static void reportClick(SZItem item, String resId, String layout, String detail, String page, long pTime, String action) {
        if(item == null) {
            return;
        }
        JsonObject jsonObject = buildItemJson(item, resId, layout, detail, page, pTime);
        // click_trigger is added even when action is null, in which case Gson stores a JSON null.
        jsonObject.addProperty("click_trigger", action);
        StatsTracker.trackStatImmediate("click", "item", jsonObject);
    }

    /**
     * 视频移出
     */
    public static void reportOut(SZItem item, String resId, String layout, String detail, String page, long pTime) {
        if(item == null) {
            return;
        }
        JsonObject jsonObject = buildItemJson(item, resId, layout, detail, page, pTime);
        StatsTracker.trackStat("out", "item", jsonObject);
    }

    /**
     * 展示视频
     */
    public static void reportShow(SZItem item, String resId, String layout, String detail, String page, long pTime) {
        if(item == null) {
            return;
        }
        JsonObject jsonObject = buildItemJson(item, resId, layout, detail, page, pTime);
        StatsTracker.trackStat("show", "item", jsonObject);
    }

    /**
     * 事件上报共有字段
     */
    private static JsonObject buildItemJson(SZItem item, String resId, String layout, String detail, String page, long pTime) {
        // Every payload carries module 1. item_id, item_type, load_source, abtest, referrer, page
        // and support_download are always written, while author_id, position, pve_cur, portal and
        // layout appear only when non-empty.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("module", 1);
        jsonObject.addProperty("app_portal", AppPortalProvider.getInstance().toString());
        jsonObject.addProperty("item_id", item.getId());
        String authId = item.getAuthorId();
        if(!TextUtils.isEmpty(authId)) {
            jsonObject.addProperty("author_id", authId);
        }
        jsonObject.addProperty("item_type", item.getItemType());
        // A null load source falls back to NETWORK.
        LoadSource ls = item.getLoadSource() == null ? LoadSource.NETWORK : item.getLoadSource();
        jsonObject.addProperty("load_source", ls.name());
        jsonObject.addProperty("abtest", item.getAbTest());
        jsonObject.addProperty("referrer", item.getReferrer());
        jsonObject.addProperty("page", item.getPage());
        // support_download is sent as the string "true" or "false", not as a JSON boolean.
        jsonObject.addProperty("support_download", String.valueOf(item.isSupportDownload()));
        if (!TextUtils.isEmpty(resId)) {
            jsonObject.addProperty("position", resId);
        }
        if (!TextUtils.isEmpty(detail)) {
            jsonObject.addProperty("pve_cur", detail);
        }
        // The page argument goes to portal, because the item's own page is already written under
        // page.
        if (!TextUtils.isEmpty(page)) {
            jsonObject.addProperty("portal", page);
        }
        if (!TextUtils.isEmpty(layout)) {
            jsonObject.addProperty("layout", layout);
        }
        // at is the caller's time and ct is the clock when the payload is built.
        jsonObject.addProperty("at", pTime);
        jsonObject.addProperty("ct", System.currentTimeMillis());
        return jsonObject;
    }

    /**
     * 分享视频
     */
    public static void reportShare(SZItem item, int duration, String selected, long pTime) {
        if(item == null) {
            return;
        }
        // Null resId, layout, detail and page leave position, pve_cur, portal and layout out of
        // this payload. The same holds for the other methods that pass nulls.
        JsonObject jsonObject = buildItemJson(item, null, null, null, null, pTime);
        jsonObject.addProperty("played_duration", duration);
        jsonObject.addProperty("direction", selected);
        StatsTracker.trackStatImmediate("share", "item", jsonObject);
    }

    /**
     * 不感兴趣视频
     */
    public static void reportUninterest(SZItem item, long pTime) {
        if(item == null) {
            return;
        }
        JsonObject jsonObject = buildItemJson(item, null, null, null, null, pTime);
        StatsTracker.trackStatImmediate("uninterest", "item", jsonObject);
    }

    /**
     * 播放视频
     */
    public static void reportPlay(StatsRecord statsRecord) {
        if(statsRecord == null) {
            return;
        }
        // This payload is assembled by hand from a StatsRecord, whose generic getters are mapped
        // to item fields as written below, e.g. getTitle to item_id, getSubtitle to item_type and
        // getSource to author_id.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("module", 1);
        jsonObject.addProperty("app_portal", AppPortalProvider.getInstance().toString());
        jsonObject.addProperty("item_id", statsRecord.getTitle());
        jsonObject.addProperty("item_type", statsRecord.getSubtitle());
        String authId = statsRecord.getSource();
        if(!TextUtils.isEmpty(authId)) {
            jsonObject.addProperty("author_id", authId);
        }
        // An empty action string falls back to the NETWORK name, matching the item-based
        // load_source.
        jsonObject.addProperty("load_source", TextUtils.isEmpty(statsRecord.getAction()) ? LoadSource.NETWORK.name() : statsRecord.getAction());
        // Here support_download is a JSON boolean, unlike the string form written by
        // buildItemJson.
        jsonObject.addProperty("support_download", statsRecord.isEnabled());
        jsonObject.addProperty("abtest", statsRecord.getLabel());
        if(!TextUtils.isEmpty(statsRecord.getExtra())) {
            jsonObject.addProperty("referrer", statsRecord.getExtra());
        }
        if(!TextUtils.isEmpty(statsRecord.getPath())) {
            jsonObject.addProperty("page", statsRecord.getPath());
        }
        // Millisecond values become whole seconds rounded up, and any value below zero becomes -1.
        // For example, 1500 ms gives ceil(1.5) = 2, 999 ms gives 1 and 0 gives 0.
        int duration = statsRecord.getEndTime() > -1 ? (int)Math.ceil(statsRecord.getEndTime() / 1000.f) : -1;
        int playDuration = statsRecord.getStartTime() > -1 ? (int)Math.ceil(statsRecord.getStartTime() / 1000.f) : -1;
        int playedDuration = statsRecord.getSize() > -1 ? (int)Math.ceil(statsRecord.getSize() / 1000.f) : -1;
        jsonObject.addProperty("duration", duration);
        jsonObject.addProperty("play_duration", playDuration);
        jsonObject.addProperty("played_duration", playedDuration);
        // wait_duration is passed on without the seconds conversion applied above.
        jsonObject.addProperty("wait_duration",statsRecord.getTimestamp() );
        jsonObject.addProperty("play_trigger", statsRecord.getType());
        jsonObject.addProperty("portal", statsRecord.getPage());
        jsonObject.addProperty("position", statsRecord.getRef());
        jsonObject.addProperty("pve_cur", statsRecord.getDetail());
        String url = statsRecord.getCode();
        // Empty URLs and URLs containing the excluded host string are not reported.
        if(!TextUtils.isEmpty(url) && !url.contains("googlevideo.com")) {
            jsonObject.addProperty("url", url);
        }
        jsonObject.addProperty("rebuffing_times", statsRecord.getCount());
        // rebuffering_durations is added only when the record's message is non-empty, while
        // rebuffing_times is always written.
        if(!TextUtils.isEmpty(statsRecord.getMessage())) {
            jsonObject.addProperty("rebuffering_durations", statsRecord.getMessage());
        }
        // at comes from the record's getDuration, and ct from the clock at send time.
        jsonObject.addProperty("at", statsRecord.getDuration());
        jsonObject.addProperty("ct", System.currentTimeMillis());
        StatsTracker.trackStatImmediate("play", "item", jsonObject);
    }

    /**
     * 评论视频
     */
    public static void reportComment(SZItem item, long pTime) {
        if(item == null) {
            return;
        }
        JsonObject jsonObject = buildItemJson(item, null, null, null, null, pTime);
        StatsTracker.trackStatImmediate("comment", "item", jsonObject);
    }

    /**
     * 视频有效展示
     */
    public static void reportEffectiveShow(SZItem item, String ref, String layout, String detail, String page, long pTime) {
        if(item == null) {
            return;
        }
        // ref fills the position field here.
        JsonObject jsonObject = buildItemJson(item, ref, layout, detail, page, pTime);
        StatsTracker.trackStat("effective_show", "item", jsonObject);
    }

    /**
     * 下载视频
     */
    public static void reportDownload(SZItem item, int duration, String type, long pTime) {
        if(item == null) {
            return;
        }
        JsonObject jsonObject = buildItemJson(item, null, null, null, null, pTime);
        jsonObject.addProperty("played_duration", duration);
        jsonObject.addProperty("resolution", type);
        StatsTracker.trackStatImmediate("download", "item", jsonObject);
    }

    /**
     * 点赞视频
     */
    public static void reportLike(SZItem item, int like, int duration, LikeFrom from, long pTime) {
        if(item == null) {
            return;
        }
        JsonObject jsonObject = buildItemJson(item, null, null, null, null, pTime);
        jsonObject.addProperty("played_duration", duration);
        // interest carries the like value as given. action_trigger is added only when from is
        // non-null.
        jsonObject.addProperty("interest", like);
        if(from != null) {
            jsonObject.addProperty("action_trigger", from.getValue());
        }
        StatsTracker.trackStatImmediate("like", "item", jsonObject);
    }

    /**
     * 点击视频评论
     */
    public static void reportClickComment(SZItem item, long pTime) {
        if(item == null) {
            return;
        }
        JsonObject jsonObject = buildItemJson(item, null, null, null, null, pTime);
        StatsTracker.trackStatImmediate("click_comment", "item", jsonObject);
    }
}
