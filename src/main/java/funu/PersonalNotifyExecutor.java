/*
 * Drives personalized video notifications. prepareExecute loads cached items from NotifyDbManager
 * or pulls new ones through NotifyClient. showNotify and onShowFinished display and save the
 * chosen currentItem, and showNextNotify moves through a local pending queue. isAllowExecute gates
 * each run on notification permission, the first-day block, and a configured interval plus a
 * random delay kept in RandomIntervalStore. Status events are uploaded at once when the network
 * allows; otherwise they are stored and later sent in batches by flushPending. The cache, the
 * pending list, the water line and currentItem are shared across these calls.
 */
package funu;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.talnero.core.ConfigHelper;
import com.talnero.core.Logger;
import com.talnero.core.net.NetUtils;
import com.talnero.notify.personalize.network.NotifyClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PersonalNotifyExecutor extends BaseNotifyExecutor {
    /**
     * Items loaded from the database in the current round; the first one is the candidate to show.
     */
    private List<VideoNotifyItem> cacheItems;
    /**
     * Queue of further items that pickNextItem takes from the front before it makes any database
     * query.
     */
    private List<VideoNotifyItem> pendingItems;
    private NotifyDbManager database;
    /**
     * Cache size at or below which more items are pulled; it is reread from
     * notify_person_water_line, with a default of 3.
     */
    private int waterLine = 0;
    private RandomIntervalStore intervalStore;
    private VideoNotifyItem currentItem;
    private Context context;
    /**
     * History snapshot from the latest pull, later passed to clearExpired by flushPullResult.
     */
    private TimedStringList pullResult;
    /**
     * True when prepareExecute already pulled this round, so onExecuteFinished does not pull a
     * second time.
     */
    private boolean isPulledThisTime;

    public PersonalNotifyExecutor(Context context) {
        this.context = context;
        this.database = NotifyDbManager.getInstance(context);
        this.intervalStore = new RandomIntervalStore(context);
    }

    /**
     * Uploads stored statuses 100 at a time and deletes them only after a successful upload. A
     * full page of 100 starts another round, which stops on an empty page or a failed upload.
     * Example: 250 stored rows go up as 100, 100 and 50.
     */
    private void batchReportStatus() {
        Logger.debug("PersonNotifyExecutor", "batchReportNotifyStatus ");
        List<ReportEvent> list = database.queryReportStatuses(100);
        if (list.size() > 0 && uploadStatuses(list)) {
            database.deleteReportStatuses(list);
            if (list.size() >= 100) {
                batchReportStatus();
            }
        }
    }

    private void flushPullResult() {
        database.clearExpired(pullResult);
    }

    /**
     * The order is: pending queue first, then up to waterLine items queried with first argument 0,
     * then up to 100 items queried with first argument 1 into the pending queue. A cached item is
     * returned without being removed from cacheItems.
     */
    private VideoNotifyItem pickNextItem() {
        if (pendingItems != null && pendingItems.size() > 0) {
            return pendingItems.remove(0);
        }
        waterLine = ConfigHelper.getInt(context, "notify_person_water_line", 3);
        cacheItems = database.queryPendingVideoNotifies(0, waterLine);
        Logger.debug("PersonNotifyExecutor", "preExecute mWaterLine = " + waterLine
                + " mCacheItems size = " + cacheItems.size());
        // An empty cache takes the pulled items directly. A cache at or under the water line
        // triggers a pull that only refills the database, and the current cache is still used.
        // Example: with waterLine 3 and 2 cached items, a pull runs but the first of those 2 is
        // returned.
        if (cacheItems.size() <= 0) {
            cacheItems = pullNotifyItems();
        } else if (cacheItems.size() <= waterLine) {
            pullNotifyItems();
        }
        if (cacheItems.size() > 0) {
            return cacheItems.get(0);
        }
        pendingItems = database.queryPendingVideoNotifies(1, 100);
        if (pendingItems.size() <= 0) {
            return null;
        }
        return pendingItems.remove(0);
    }

    /**
     * A fresh random delay is drawn when no interval is stored or the configured interval has
     * changed, and the new interval is saved. Otherwise the delay saved by randomIntervalMs is
     * reused, so the wait stays the same across calls.
     */
    private long getRandomInterval() {
        long randomInterval = ConfigHelper.getLong(context, "notify_person_random_interval", 3600000L);
        long lastRandomInterval = intervalStore.getLastRandomInterval();
        Logger.debug("PersonNotifyExecutor", "getRandomInterval randomInterval = " + randomInterval
                + " lastRandomInterval = " + lastRandomInterval);
        if (lastRandomInterval == Long.MIN_VALUE || randomInterval != lastRandomInterval) {
            intervalStore.setLastRandomInterval(randomInterval);
            return randomIntervalMs(randomInterval);
        }

        // reuse the random delay computed earlier for the same configured interval
        long savedInterval = intervalStore.getLastCalRandomInterval();
        // The interval is unchanged but no delay has been saved yet, so one is drawn and saved
        // now.
        if (savedInterval == Long.MIN_VALUE) {
            return randomIntervalMs(randomInterval);
        }
        return savedInterval;
    }

    /**
     * Sends up to notify_person_his_limit history entries (default 100), together with the
     * configured pull count, to NotifyClient. Any returned items are stored, and the list is
     * returned even when it is empty.
     */
    private List<VideoNotifyItem> pullNotifyItems() {
        int historyLimit = ConfigHelper.getInt(context, "notify_person_his_limit", 100);
        this.pullResult = database.queryHistory(historyLimit);
        Logger.debug("PersonNotifyExecutor", "pullNotifyItem list = " + pullResult.entries.toString());
        int count = PersonNotifyConfig.getInstance(context).getPullCount();
        List list = NotifyClient.pullNotifyContent(context, pullResult.entries, count);
        Logger.debug("PersonNotifyExecutor", "pullNotifyItem size = " + list.size() + " size = " + count);
        if (list.size() > 0) {
            database.insertVideoNotifies(list);
        }
        return list;
    }

    /**
     * Replaces the shown item. An existing currentItem is reported, shown through the alternate
     * path and logged as Push_RecommendDrop with reason s before the next item is picked.
     */
    public void showNextNotify(String s) {
        if (currentItem != null) {
            NotifyHandler handler = ServiceRegistry.getSecondary();
            VideoNotifyItem item = currentItem;
            handler.reportEvent(item.title, item.itemId, item.type);
            NotifyShowUtils.showPersonNotifyAlt(context, currentItem);
            NotifyStats.collectStatus(context, new ReportEvent(currentItem.title, "Push_RecommendDrop", "", s));
        }
        currentItem = pickNextItem();
        // With nothing left to show, the notification is cancelled using the id taken from the
        // hash code of person_notify_id.
        if (currentItem == null) {
            NotificationManager nm = (NotificationManager) context.getSystemService("notification");
            nm.cancel("person_notify_id".hashCode());
            return;
        }

        NotifyHandler handler = ServiceRegistry.getSecondary();
        VideoNotifyItem item = currentItem;
        handler.reportEventDetailed(item.title, item.itemId, null, item.type, item.validTime, false, false);
        NotifyShowUtils.showPersonNotify(context, currentItem);
        reportStatus(context, new ReportEvent(item.title, "Push_RecommendShow", item.extra, s));
        // Stamping the time here makes the interval gate in isAllowExecute count from this show.
        intervalStore.setLastTime(System.currentTimeMillis());
        // The item is saved again with status 1 after being shown.
        item.status = 1;
        database.insertVideoNotify(item);
    }

    @Override
    public void onExecuteFinished() {
        Logger.debug("PersonNotifyExecutor", "executeFinished isPullThisTime = " + isPulledThisTime);
        // Pulls only when the cache is under the water line and prepareExecute did not pull
        // already. For example, 2 cached items with a water line of 3 and no earlier pull trigger
        // one pull.
        if (cacheItems.size() < waterLine && !isPulledThisTime) {
            pullNotifyItems();
        }
    }

    @Override
    public boolean isAllowExecute() {
        if (!com.talnero.core.utils.permission.PermissionUtils.isNotificationOpen(context)) {
            Logger.debug("PersonNotifyExecutor", "isAllowExecute is not open");
            return false;
        }
        if (PushNotifyUtils.isPushBlockedFirstDay(true)) {
            NotifyStats.collectStatus(context, new ReportEvent("", "Push_RecommendFirstDay", ""));
            Logger.debug("PersonNotifyExecutor", "isAllowExecute is first day");
            return false;
        }
        long interval = PersonNotifyConfig.getInstance(context).getInterval();
        long randomInterval = getRandomInterval();
        long totalInterval = interval + randomInterval;
        long currentTime = System.currentTimeMillis();
        long lastTime = intervalStore.getLastTime();
        Logger.debug("PersonNotifyExecutor", "isAllowExecute interval = " + interval
                + " totalInterval = " + totalInterval + " randomInterval = " + randomInterval
                + " currentTime = " + currentTime + " lastTime = " + lastTime);
        // The first run, with no stored time, always passes. After that, the absolute elapsed time
        // must exceed the interval plus the random delay; for example, an interval of 7200000 and
        // a delay of 1800000 need more than 9000000 ms. A passing check records the current time.
        if (lastTime == Long.MIN_VALUE || Math.abs(currentTime - lastTime) > totalInterval) {
            intervalStore.setLastTime(currentTime);
            return true;
        }
        return false;
    }

    @Override
    public boolean isSwitchOn() {
        return ConfigHelper.getBoolean(context, "notify_person_switch", false);
    }

    @Override
    public boolean prepareExecute() {
        // This uses queryValidVideoNotifies, unlike pickNextItem, and pulls only when nothing
        // valid is cached.
        waterLine = ConfigHelper.getInt(context, "notify_person_water_line", 3);
        cacheItems = database.queryValidVideoNotifies(waterLine);

        Logger.debug("PersonNotifyExecutor", "preExecute mWaterLine = " + waterLine
                + " mCacheItems size = " + cacheItems.size());
        if (cacheItems.size() <= 0) {
            isPulledThisTime = true;
            cacheItems = pullNotifyItems();
        } else {
            isPulledThisTime = false;
        }

        // The first cached item becomes currentItem, which showNotify and onShowFinished then
        // read.
        if (cacheItems.size() > 0) {
            currentItem = cacheItems.get(0);
            NotifyHandler handler = ServiceRegistry.getSecondary();
            VideoNotifyItem item = currentItem;
            handler.reportEventDetailed(item.title, item.itemId, null, item.type, item.validTime, false, true);
            return true;
        }
        return false;
    }

    @Override
    public void onShowFinished() {
        Logger.debug("PersonNotifyExecutor", "showFinished");
        // Reads currentItem directly, so this must follow a prepareExecute that returned true.
        reportStatus(context, new ReportEvent(currentItem.title, "Push_RecommendShow", currentItem.extra));
        currentItem.status = 1;
        database.insertVideoNotify(currentItem);
    }

    @Override
    public boolean showNotify() {
        try {
            Logger.debug("PersonNotifyExecutor", "showNotify");
            // Any exception while showing is reported as Push_RecommendError and returned as
            // false.
            return NotifyShowUtils.showPersonNotify(context, currentItem);
        } catch (Exception e) {
            reportStatus(context, new ReportEvent(currentItem.title, "Push_RecommendError", ""));
            Logger.error("PersonNotifyExecutor", "showNotify", e);
            return false;
        }
    }

    /**
     * Sends stored statuses first, then clears expired history using the snapshot from the last
     * pull.
     */
    public void flushPending() {
        batchReportStatus();
        flushPullResult();
    }

    public void markShownTime() {
        intervalStore.setLastTime(System.currentTimeMillis());
    }

    /**
     * Passes the string to saveHistoryIfAbsent so that it is kept in history.
     */
    public void deleteCache(String s) {
        database.saveHistoryIfAbsent(s);
    }

    /**
     * Reads the report id, status and item fields from the intent, reports the status with the
     * stored item's extra, and deletes that item. A missing item, or any other exception, ends the
     * method silently.
     */
    public void onReportReceived(Context context, Intent intent) {
        try {
            String reportId = intent.getStringExtra("report_id");
            String status = intent.getStringExtra("report_status");
            String itemId = intent.getStringExtra("item_id");
            String itemType = intent.getStringExtra("item_type");

            VideoNotifyItem item = database.queryVideoNotifyByKey(reportId);
            reportStatus(context, new ReportEvent(reportId, status, item.extra));
            database.deleteVideoNotify(reportId);
            // Cancel is forwarded to the secondary handler; Completed moves on to the next item
            // with reason auto.
            if ("Push_RecommendCancel".equals(status)) {
                ServiceRegistry.getSecondary().reportEvent(reportId, itemId, itemType);
            } else if ("Push_RecommendCompleted".equals(status)) {
                showNextNotify("auto");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Draws a whole number of seconds below intervalMs/1000 and returns it in milliseconds, saving
     * it for reuse by getRandomInterval. Example: 3600000 ms gives a bound of 3600, so the result
     * ranges from 0 to 3599000 in steps of 1000.
     */
    private long randomIntervalMs(long intervalMs) {
        int bound = (int) (intervalMs / 1000);
        long randomMs = new Random().nextInt(bound) * 1000;
        intervalStore.setLastCalRandomInterval(randomMs);
        return randomMs;
    }

    /**
     * Uploads one event straight away. Stats are collected whether or not the upload succeeds, and
     * any exception is logged and swallowed.
     */
    private void reportStatus(Context context, ReportEvent event) {
        try {
            List<ReportEvent> list = new ArrayList<>();
            list.add(0, event);
            Logger.debug("PersonNotifyExecutor", "reportOrInsertPushStatus reportStatus = " + event.notifyId + " " + event.eventName);

            // keep the status for a later batch upload when it cannot be sent now
            if (!uploadStatuses(list)) {
                database.insertReportStatus(event);
            }
            NotifyStats.collectStatus(context, event);
        } catch (Exception e) {
            Logger.error("PersonNotifyExecutor", "reportOrInsertPushStatus", e);
        }
    }

    /**
     * Uploads only when either flag in the network state pair is true; otherwise it returns false,
     * so callers keep the events.
     */
    private boolean uploadStatuses(List<ReportEvent> list) {
        Pair pair = NetUtils.getNetworkState(context);
        if (((Boolean) pair.first).booleanValue() || ((Boolean) pair.second).booleanValue()) {
            return NotifyClient.reportNotifyStatus(context, list);
        }
        return false;
    }
}
