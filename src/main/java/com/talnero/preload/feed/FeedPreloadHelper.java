/*
 * Preloads the home feed on a background task and hands the result to the first reader.
 * preloadForFlash and item pushes start a FlashPreloadTask or PushPreloadTask; pushes arrive
 * either directly or delayed through PreloadHandler. The shared preloading flag lets only one task
 * run at a time. The task calls runPreload, which fetches the feed, preloads video covers and
 * streams, and stores the result in FeedCache. fetchLatch lets loadAndRemovePopularContent block
 * until that fetch ends, and getAndRemoveCachedContent takes the feed out and clears it.
 */
package com.talnero.preload.feed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.core.net.NetUtils;
import com.talnero.core.stats.StatsReporter;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.imageloader.ImageLoader;
import com.talnero.rmi.CardListBuilder;
import com.talnero.rmi.RmiManager;
import com.talnero.rmi.entity.feed.SZFeedEntity;
import com.talnero.siplayer.preload.PreloadManager;
import com.talnero.siplayer.preload.stats.PreloadPortal;
import com.talnero.stats.LoadStats;

import funu.FeedConfig;
import funu.TaskExecutor;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class FeedPreloadHelper {
    private static final FeedPreloadHelper INSTANCE = new FeedPreloadHelper();
    /**
     * Set by whichever of preloadForFlash or preloadForDetailPush wins compareAndSet, and cleared
     * in each task's callback. While it is true, new requests are refused.
     */
    AtomicBoolean preloading = new AtomicBoolean(false);
    private Handler handler;
    /**
     * Holds the last push item handled immediately; a repeated id is ignored until
     * getAndRemoveCachedContent resets this to null.
     */
    private volatile String lastItemId;
    /**
     * Has a count of 1 while a fetch is pending and 0 once released, and is null before any
     * preload starts.
     */
    volatile CountDownLatch fetchLatch;
    PreloadListener listener;
    /**
     * Set once, to the time of the first finished fetch attempt; later attempts leave it
     * unchanged.
     */
    public AtomicLong cacheTimestamp = new AtomicLong(0);

    private FeedPreloadHelper() {
        handler = new PreloadHandler(this, Looper.getMainLooper());
    }

    public static FeedPreloadHelper getInstance() {
        return INSTANCE;
    }

    public AtomicLong getCacheTimestamp() {
        return cacheTimestamp;
    }

    /**
     * Blocks only while the latch count is 1, then returns the cached feed or null. If a push
     * preload skipped its fetch, no latch is pending and the cache is read at once. An interrupt
     * ends the wait early.
     */
    public CachedFeed loadAndRemovePopularContent() {
        Logger.debug("FeedPreloadHelper", "=================================loadAndRemovePopularContent");
        if (fetchLatch != null && fetchLatch.getCount() == 1) {
            try {
                Logger.debug("FeedPreloadHelper", "getCachedContent###wait_fg_fetching");
                fetchLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return getAndRemoveCachedContent(false);
    }

    private boolean preloadForDetailPush(String itemId) {
        Logger.debug("FeedPreloadHelper", "=================================preloadForDetailPush: " + itemId);
        if (preloading.compareAndSet(false, true)) {
            TaskExecutor.exec(new PushPreloadTask(this, itemId));
            return true;
        }
        return false;
    }

    /**
     * Returns false only when offline. A failed fetch still returns true, is reported with size
     * -1, and stores nothing.
     */
    private boolean fetchAndPreloadFeed(PreloadType type, String referrer) {
        if (!NetUtils.isConnected(AppContext.get())) {
            return false;
        }
        long start = System.currentTimeMillis();
        try {
            SZFeedEntity entity = CardListBuilder.loadFeed("m_home", null, 0, referrer, false, false, true, FeedConfig.isFlowMode() ? "flow" : "feed", null, FeedConfig.getRequestExtra());
            List<SZCard> cards = entity.getCards();
            // Preload every video card that has a thumbnail, and the first two video cards in any case.
            int i = 0;
            // i counts every N1_W video card, including skipped ones. Take video cards A (no
            // cover), B (cover), C (no cover) and D (cover): A preloads at i=0, B at i=1, C is
            // skipped at i=2, and D preloads.
            for (SZCard card : cards) {
                if (card.getCardStyle() == SZCard.CardStyle.N1_W && card instanceof SZContentCard) {
                    SZItem item = ((SZContentCard) card).getMediaItem();
                    if (item == null || !item.isVideoItem()) {
                        continue;
                    }
                    String thumbUrl = item.getCoverUrl();
                    boolean hasThumbUrl = !TextUtils.isEmpty(thumbUrl);
                    if (!hasThumbUrl && i >= 2) {
                        i++;
                        continue;
                    }
                    if (hasThumbUrl) {
                        ImageLoader.preload(thumbUrl);
                    }
                    Logger.debug("FeedPreloadHelper", "doShortVideoPreload: video_preload: " + item.getId());
                    PreloadManager.preload(item, PreloadPortal.FROM_FG_PRELOAD.getValue(), "fg_preload");
                    i++;
                }
            }
            long now = System.currentTimeMillis();
            FeedCache.store(entity, type, now - start, now);
            LoadStats.report(0, cards.size(), (int) (System.currentTimeMillis() - start), 0, null, "preload", true);
        } catch (Exception e) {
            long cost = System.currentTimeMillis() - start;
            LoadStats.report(0, -1, (int) cost, 0, e, "preload", true);
        }
        // Runs after success or failure, but only the first call changes cacheTimestamp.
        recordCacheTimestamp(System.currentTimeMillis());
        return true;
    }

    /**
     * Called from the preload tasks. Failures in warmUp are ignored so the fetch still runs.
     */
    void runPreload(PreloadType type, String referrer) {
        // A latch is created before the fetch, unless preloadForFlash already created one, so
        // loadAndRemovePopularContent waits for this run.
        CountDownLatch latch = fetchLatch;
        if (latch == null || latch.getCount() == 0) {
            latch = new CountDownLatch(1);
            fetchLatch = latch;
        }
        try {
            RmiManager.getInstance().warmUp();
        } catch (Exception e) {
        }
        doPopularPreloadIfNeed(type, referrer);

        // By the time this releases waiting readers, the feed is already in FeedCache.
        latch.countDown();
    }

    public void setListener(PreloadListener listener) {
        this.listener = listener;
    }

    /**
     * Skips the network while FeedCache still holds a feed nobody has taken.
     */
    private void doPopularPreloadIfNeed(PreloadType type, String referrer) {
        SZFeedEntity entity = FeedCache.getEntity();
        if (entity != null) {
            Logger.debug("FeedPreloadHelper", "doPopularPreloadIfNeed: loaded");
            return;
        }
        Logger.debug("FeedPreloadHelper", "doPopularPreloadIfNeed: preloadType = " + type + ", referrer = " + referrer);
        fetchAndPreloadFeed(type, referrer);
    }

    /**
     * A positive delay replaces any pending push message, so only the latest item fires, and
     * PreloadHandler later calls back here with delay 0. With a delay of 0 or less, the item runs
     * at once unless it equals lastItemId. lastItemId is updated even when a running preload
     * refuses the request, so that id is not retried.
     */
    public void schedulePreloadForItemPush(long delay, String itemId) {
        Logger.debug("FeedPreloadHelper", "schedulePreloadForItemPush, delay = " + delay + ", itemId = " + itemId);
        if (delay > 0) {
            handler.removeMessages(1);
            Message message = handler.obtainMessage(1, itemId);
            handler.sendMessageDelayed(message, delay);
        } else {
            if (lastItemId == null || !lastItemId.equals(itemId)) {
                lastItemId = itemId;
                handler.removeMessages(1);
                preloadForDetailPush(itemId);
            }
        }
    }

    public void clearCache() {
        FeedCache.clear();
    }

    /**
     * Cancels any pending delayed push preload before starting the home flash preload.
     */
    public void preloadForHome() {
        handler.removeMessages(1);
        preloadForFlash("home");
    }


    private void recordCacheTimestamp(long val) {
        cacheTimestamp.compareAndSet(0, val);
    }

    /**
     * Creates the latch before queuing the task, so a reader that arrives before the task starts
     * already waits.
     */
    public boolean preloadForFlash(String portal) {
        Logger.debug("FeedPreloadHelper", "=================================preloadForFlash: portal = " + portal);
        if (preloading.compareAndSet(false, true)) {
            fetchLatch = new CountDownLatch(1);
            TaskExecutor.exec(new FlashPreloadTask(this, portal));
            return true;
        }
        return false;
    }

    /**
     * Reads duration and push timestamp after FeedCache.clear, which works because clear resets
     * only the entity. Returns null when nothing is cached or the card list is empty. The
     * no_preload stat is sent only when firstLoad is false. Resetting lastItemId lets the next
     * push for any item preload again.
     */
    public CachedFeed getAndRemoveCachedContent(boolean firstLoad) {
        lastItemId = null;
        Logger.debug("FeedPreloadHelper", "=================================getAndRemoveCachedContent: firstLoad = " + firstLoad);
        SZFeedEntity entity = FeedCache.getEntity();
        if (entity != null) {
            List<SZCard> cards = entity.getCards();
            // Mark the preloaded cards with their load source.
            for (SZCard c: cards) {
                c.setLoadSource(LoadSource.NETWORK_PRELOAD);
            }
            int removeCount = 0;
            Logger.debug("FeedPreloadHelper", "getAndRemoveCachedContent, fg_remove = " + removeCount);

            if (!cards.isEmpty()) {
                Logger.debug("FeedPreloadHelper", "getAndRemoveCachedContent, fg_list = " + cards.size());
                FeedCache.clear();
                statsPreloadResult(null, cards.size(), "fg_preload", "popular");
                return new CachedFeed(entity, FeedCache.getDuration(), FeedCache.getPushTimestamp());
            } else {
                FeedCache.clear();
            }
        }
        if (!firstLoad) {
            statsPreloadResult(null, -1, "no_preload", "popular");
        }
        return null;
    }

    /**
     * Errors are swallowed so reporting never interrupts a preload. LinkedHashMap keeps the keys
     * in insertion order in the log line.
     */
    void statsPreloadStart(String pushItem, String loadPortal) {
        try {
            HashMap<String, String> extras = new LinkedHashMap<>();
            extras.put("push_item", pushItem);
            extras.put("load_portal", loadPortal);
            StatsReporter.onEvent(AppContext.get(), "UF_HomePreloadStart", extras);
            Logger.debug("FeedPreloadHelper", "statsPreloadStart: " + extras);
        } catch (Exception ignored) {
        }
    }

    private void statsPreloadResult(String pushId, int size, String loadPortal, String feedType) {
        try {
            HashMap<String, String> extras = new LinkedHashMap<>();
            extras.put("push_id", pushId);
            extras.put("load_portal", loadPortal);
            extras.put("list_size", String.valueOf(size));
            extras.put("feed_type", feedType);
            StatsReporter.onEvent(AppContext.get(), "UF_HomePreloadResult", extras);
            Logger.debug("FeedPreloadHelper", "statsPreloadResult: " + extras);
        } catch (Exception ignored) {
        }
    }

    /**
     * Notified as each preload task begins, before the language check and fetch.
     */
    public interface PreloadListener {
        void onPreloadReady();
    }
}
