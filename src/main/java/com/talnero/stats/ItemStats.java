package com.talnero.stats;

import com.lenovo.anyshare.main.stats.bean.StatsRecord;
import com.talnero.core.Logger;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.Tag;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowFrom;
import com.talnero.rmi.StatsReporter;

import funu.AppPortalProvider;
import funu.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Recommend stats of authors, tags and items. Each event is built on a background task; shows are
 * queued and uploaded in batches (the first queued entry schedules the upload, which drains the
 * queue), clicks, follows and comments are uploaded one by one.
 */
public class ItemStats {
    /** How long a batch collects entries before it is uploaded. */
    static final long REPORT_DELAY = 5000;

    static final List<Map<String, Object>> outMaps = new ArrayList<>();
    static final List<Map<String, Object>> showMaps = new ArrayList<>();
    static final List<Map<String, Object>> effectiveShowMaps = new ArrayList<>();
    static final List<Map<String, Object>> pendingTagShows = new ArrayList<>();
    static final List<Map<String, Object>> subShowList = new ArrayList<>();

    static void flush() {
        TaskExecutor.execDelayed(new OutReportTask(), REPORT_DELAY);
    }

    static void flushPendingTagShows() {
        TaskExecutor.execDelayed(new TagShowReportRunnable(), REPORT_DELAY);
    }

    /** Uploads one page's stats record as a log of its action and type. */
    public static void onStats(final StatsRecord record) {
        TaskExecutor.execute(new TaskExecutor.AsyncTaskBody("stats.record") {
            @Override
            public void execute() throws Exception {
                Map<String, Object> log = new HashMap<>();
                log.put("page", record.getPage());
                log.put("label", record.getLabel());
                log.put("ref", record.getRef());
                log.put("duration", record.getDuration());
                log.put("start_time", record.getStartTime());
                log.put("extra", record.getExtra());
                List<Map<String, Object>> logs = new ArrayList<>();
                logs.add(log);
                StatsReporter.report(record.getAction(), record.getType(), logs);
            }
        });
    }

    // ---- authors

    public static void statsAuthorShow(final SZSubscriptionAccount account, final String position, final long time) {
        TaskExecutor.execute(new TaskExecutor.AsyncTaskBody("stats.author.show") {
            @Override
            public void execute() {
                Map<String, Object> log = authorLog(account, position, time);
                Logger.d("RecommendStats", "statsAuthorShow: " + log);
                synchronized (subShowList) {
                    subShowList.add(log);
                    if (subShowList.size() == 1) {
                        TaskExecutor.execDelayed(new ReportShowTask(), REPORT_DELAY);
                    }
                }
            }
        });
    }

    public static void statsAuthorClick(final SZSubscriptionAccount account, final String position, final long time) {
        statsAuthorClick(account, position, time, null);
    }

    /** A tap on the author of a feed video, at the item's list place, with the card's stats data. */
    public static void collectAuthorClick(SZItem item, String statsInfo, long time) {
        statsAuthorClick(item.getSubscriptionAccount(), item.getListId(), time, statsInfo);
    }

    private static void statsAuthorClick(final SZSubscriptionAccount account, final String position, final long time,
                                         final String statsInfo) {
        TaskExecutor.execute(new TaskExecutor.AsyncTaskBody("stats.author.click") {
            @Override
            public void execute() throws Exception {
                List<Map<String, Object>> logs = new ArrayList<>();
                Map<String, Object> log = authorLog(account, position, time);
                if (statsInfo != null) {
                    log.put("stats_info", statsInfo);
                }
                logs.add(log);
                Logger.d("RecommendStats", "statsAuthorClick: " + logs);
                StatsReporter.report("au_click", "author", logs);
            }
        });
    }

    /** A tap on a search word (a suggestion or a history row); the path names the list and row. */
    public static void statsSearchWordClick(final String path, final String word, final long time) {
        TaskExecutor.execute(new TaskExecutor.AsyncTaskBody("stats.search.word_click") {
            @Override
            public void execute() throws Exception {
                Map<String, Object> log = new HashMap<>();
                log.put("pve_cur", path);
                log.put("word", word);
                log.put("app_portal", AppPortalProvider.getInstance().toString());
                log.put("at", time);
                log.put("ct", System.currentTimeMillis());
                List<Map<String, Object>> logs = new ArrayList<>();
                logs.add(log);
                StatsReporter.report("word_click", "search", logs);
            }
        });
    }

    /** A tap on the avatar of an item's author, at the card's position. */
    public static void statsAvatarClick(SZItem item, int position, long time) {
        statsAuthorClick(item.getSubscriptionAccount(), String.valueOf(position), time);
    }

    /** A tap on the avatar of an item's author, at position. */
    public static void reportAvatarClick(SZItem item, String position, long time) {
        statsAuthorClick(item.getSubscriptionAccount(), position, time);
    }

    /** The author of an item was shown beside it. */
    public static void reportAccountShow(SZItem item, SZSubscriptionAccount account, String position, long time) {
        statsAuthorShow(account, position, time);
    }

    /** The user closed a recommended author: reported as a dislike. */
    public static void reportClose(SZSubscriptionAccount account, String position, long time) {
        TaskExecutor.execute(new AuthorDislikeTask("stats.author.dislike", account, position, time));
    }

    public static void statsFollowClick(SZItem item, SZSubscriptionAccount account, String position, long time,
            boolean isFollow, FollowFrom followFrom) {
        TaskExecutor.execute(new FollowEventTask("stats.author.follow", account, position, item, time, followFrom, isFollow));
    }

    public static void reportUnfollow(SZSubscriptionAccount account, String position, long time) {
        statsFollowClick(null, account, position, time, false, FollowFrom.CLICK);
    }

    public static void statsBatchFollow(List<SZSubscriptionAccount> accounts, long time) {
        TaskExecutor.execute(new FollowOneClickEventTask("stats.author.follow_oneclick", accounts, time));
    }

    public static void reportShow(SZSubscriptionAccount account, String position, long time) {
        statsAuthorShow(account, position, time);
    }

    public static void reportExposure(SZSubscriptionAccount account, String position, long time) {
        statsAuthorShow(account, position, time);
    }

    public static void reportAuthorShow(SZSubscriptionAccount account, String position, long time) {
        statsAuthorShow(account, position, time);
    }

    public static void statsAccountShow(SZSubscriptionAccount account, String position, long time) {
        statsAuthorShow(account, position, time);
    }

    public static void collectShow(SZSubscriptionAccount account, String position, long time) {
        statsAuthorShow(account, position, time);
    }

    public static void recordShow(SZSubscriptionAccount account, String position, long time) {
        statsAuthorShow(account, position, time);
    }

    public static void reportClick(SZSubscriptionAccount account, String position, long time) {
        statsAuthorClick(account, position, time);
    }

    public static void reportAuthorClick(SZSubscriptionAccount account, String position, long time) {
        statsAuthorClick(account, position, time);
    }

    /** A tap on the author of an item (a post's video), from the given source. */
    public static void reportAuthorClick(SZItem item, String position, long time) {
        statsAuthorClick(item.getSubscriptionAccount(), position, time);
    }

    /** The author of an item was shown (the comment panel's header). */
    public static void reportShow(SZItem item, String position, long time) {
        statsAuthorShow(item.getSubscriptionAccount(), position, time);
    }

    /** The author of a post's related video was shown. */
    public static void statsRelatedAuthorShow(SZItem item, String position, long time) {
        statsAuthorShow(item.getSubscriptionAccount(), position, time);
    }

    public static void statsAccountClick(SZSubscriptionAccount account, String position, long time) {
        statsAuthorClick(account, position, time);
    }

    public static void collectClick(SZSubscriptionAccount account, String position, long time) {
        statsAuthorClick(account, position, time);
    }

    public static void recordClick(SZSubscriptionAccount account, String position, long time) {
        statsAuthorClick(account, position, time);
    }

    public static void reportFollow(SZItem item, SZSubscriptionAccount account, String position, long time,
            boolean isFollow, FollowFrom followFrom) {
        statsFollowClick(item, account, position, time, isFollow, followFrom);
    }

    public static void collectFollow(SZItem item, SZSubscriptionAccount account, String position, long time,
            boolean isFollow, FollowFrom followFrom) {
        statsFollowClick(item, account, position, time, isFollow, followFrom);
    }

    // ---- tags

    public static void statsTagShow(Tag tag, String position, long time, String... itemIds) {
        TaskExecutor.execute(new TagShowEventTask("stats.tag.show", tag, position, itemIds, time));
    }

    public static void statsTagClick(Tag tag, String position, long time, String... itemIds) {
        TaskExecutor.execute(new TagClickEventTask("stats.tag.click", tag, position, itemIds, time));
    }

    public static void statsTagFollowClick(Tag tag, String position, long time, String... itemIds) {
        TaskExecutor.execute(new TagSubscribeEventTask("stats.tag.subscribe", tag, position, itemIds, time));
    }

    public static void statsTagUnfollowClick(Tag tag, String position, long time, String... itemIds) {
        TaskExecutor.execute(new TagUnsubscribeEventTask("stats.tag.unsubscribe", tag, position, itemIds, time));
    }

    public static void reportTagShow(Tag tag, String position, long time, String... itemIds) {
        statsTagShow(tag, position, time, itemIds);
    }

    public static void reportTagClick(Tag tag, String position, long time, String... itemIds) {
        statsTagClick(tag, position, time, itemIds);
    }

    public static void reportTagSubscribe(Tag tag, String position, long time, String... itemIds) {
        statsTagFollowClick(tag, position, time, itemIds);
    }

    public static void reportTagUnsubscribe(Tag tag, String position, long time, String... itemIds) {
        statsTagUnfollowClick(tag, position, time, itemIds);
    }

    public static void clickSubscribe(Tag tag, String position, long time, String... itemIds) {
        statsTagFollowClick(tag, position, time, itemIds);
    }

    public static void clickUnsubscribe(Tag tag, String position, long time, String... itemIds) {
        statsTagUnfollowClick(tag, position, time, itemIds);
    }

    public static void reportFollow(Tag tag, String position, long time, String... itemIds) {
        statsTagFollowClick(tag, position, time, itemIds);
    }

    public static void reportUnfollow(Tag tag, String position, long time, String... itemIds) {
        statsTagUnfollowClick(tag, position, time, itemIds);
    }

    // ---- items

    /** A comment sent on the item. */
    public static void recordCommentSend(SZItem item, long time) {
        TaskExecutor.execute(new CommentSendTask("stats.item.comment", item, time));
    }

    public static void recordComment(SZItem item, long time) {
        recordCommentSend(item, time);
    }

    public static void record(SZItem item, long time) {
        recordCommentSend(item, time);
    }

    /** A download of the item, at the resolution picked, from the card at position. */
    public static void reportDownload(final SZItem item, final long time, final int position, final String resolution) {
        TaskExecutor.execute(new TaskExecutor.AsyncTaskBody("stats.item.download") {
            @Override
            public void execute() throws Exception {
                Map<String, Object> log = new HashMap<>();
                log.put("item_id", item.getItemId());
                log.put("position", position);
                log.put("resolution", resolution);
                log.put("at", time);
                List<Map<String, Object>> logs = new ArrayList<>();
                logs.add(log);
                StatsReporter.report("download", "item", logs);
            }
        });
    }

    public static void reportContentShow(final SZItem item, final String position, final long time) {
        TaskExecutor.execute(new TaskExecutor.AsyncTaskBody("stats.item.show") {
            @Override
            public void execute() {
                Map<String, Object> log = new HashMap<>();
                log.put("item_id", item.getId());
                log.put("author_id", item.getAuthorId());
                log.put("position", position);
                log.put("abtest", item.getAbTest());
                log.put("page", item.getPage());
                log.put("referrer", item.getReferrer());
                log.put("app_portal", AppPortalProvider.getInstance().toString());
                log.put("at", time);
                log.put("ct", System.currentTimeMillis());
                Logger.d("RecommendStats", "reportContentShow: " + log);
                synchronized (showMaps) {
                    showMaps.add(log);
                    if (showMaps.size() == 1) {
                        TaskExecutor.execDelayed(new ShowReportTask(), REPORT_DELAY);
                    }
                }
            }
        });
    }

    public static void statsPgcShow(SZItem item, String position, long time) {
        reportContentShow(item, position, time);
    }

    private static Map<String, Object> authorLog(SZSubscriptionAccount account, String position, long time) {
        Map<String, Object> log = new HashMap<>();
        log.put("author_id", account.getId());
        log.put("name", account.getName());
        log.put("position", position);
        log.put("load_source", "NETWORK");
        log.put("level", account.getLevel());
        log.put("page", account.getPage());
        log.put("referrer", account.getReferrer());
        log.put("abtest", account.getAbTest());
        log.put("app_portal", AppPortalProvider.getInstance().toString());
        log.put("at", time);
        log.put("ct", System.currentTimeMillis());
        return log;
    }
}
