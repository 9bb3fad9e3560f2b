/*
 * Keeps the home navigation channels per placement in a shared singleton, backed by a saved main
 * config and refreshed from the network. Reads go to the in-memory ChannelCache first, rebuild it
 * from the saved config when it is empty, and otherwise fall back to NaviConfigHelper. A CacheTask
 * and a MainConfigTask report back through the listener methods here. Each loaded config has its
 * m_home image entries prepared, with icons downloaded or decoded from stored pixel bytes, before
 * it is saved and cached. Results are posted on EventBus as home_channel_changed.
 */
package funu;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.talnero.ads.net.http.HttpClientFactory;
import com.talnero.core.Logger;
import com.talnero.entity.NaviEntity;
import com.talnero.maintab.LoadResult;
import com.talnero.rmi.entity.main.MainConfigEntry;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 首页渠道管理类
 *
 */
public class ChannelManager implements CacheTask.Listener, MainConfigTask.Listener {
    private final String tag = "ChannelManager";
    /**
     * Guards channelCache together with the saved main config and the last-fetch time, so a clear
     * never interleaves with a rebuild or a save.
     */
    private final Object lock = new Object();
    /**
     * Set once the cache task reports it has finished; after that startCacheLoad never starts
     * another load.
     */
    private AtomicBoolean cacheDone = new AtomicBoolean(false);
    private ChannelCache channelCache;
    private CacheTask cacheTask;
    private MainConfigTask fetchTask;

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that happen only once.
     */
    private static final class Holder {
        private static final ChannelManager INSTANCE = new ChannelManager();
    }

    private ChannelManager() {
        channelCache = new ChannelCache();
    }

    public static ChannelManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 强制拉取导航配置
     */
    public void fetchSync(boolean async, boolean isForeground) {
        // Any earlier fetch is cancelled before a new task replaces it.
        if (fetchTask != null) {
            Logger.debug(tag, "fetch---cancel last");
            fetchTask.cancel();
        }
        // When the flag is true, the memory cache, the saved config and the last-fetch time are
        // all wiped first, and the posted LoadResult carries the same flag.
        if (async) {
            synchronized (lock) {
                channelCache.clear();
                NaviConfigHelper.deleteMainConfig();
                ChannelSettings.clearLastFetchTime();
            }
        }
        Logger.debug(tag, "fetch---sync fetch");
        fetchTask = new MainConfigTask(this, isForeground);
        // execute() runs the task on the calling thread, so the change event is posted only after
        // it returns; any exception it throws is posted as an error instead.
        try {
            fetchTask.execute();
            postChannelChanged(isForeground, async);
        } catch (Exception e) {
            postChannelError(isForeground, e, async);
            e.printStackTrace();
        }
    }

    /**
     * A non-forced foreground fetch: it runs only if no listening task is in progress and the last
     * fetch is more than an hour old.
     */
    public boolean tryFetch() {
        return startFetch(false, true);
    }

    public boolean startCacheLoad() {
        // Cache loading runs at most once after it has finished, and never twice at the same time.
        if (cacheDone.get()) {
            return false;
        }
        if (cacheTask != null && cacheTask.isRunning()) {
            Logger.debug(tag, "cache---isRunning");
            return false;
        }
        cacheTask = new CacheTask(this);
        TaskExecutor.execute(cacheTask);
        return true;
    }

    /**
     * An empty list counts as a miss. When notMemCache is false the result is either a non-empty
     * memory list or null; when it is true the helper's stored entries are the fallback.
     */
    public List<NaviEntity> getChannelList(String position, boolean notMemCache) {
        List<NaviEntity> list = channelCache.getChannels(position);
        if (list != null && (!list.isEmpty())) {
            return list;
        }
        if (notMemCache) {
            return NaviConfigHelper.getNaviEntities(position);
        }
        return null;
    }

    /**
     * Same reset as a forced fetchSync, but no new fetch is started.
     */
    public void clearChannels() {
        if (fetchTask != null) {
            Logger.debug(tag, "fetch---cancel last");
            fetchTask.cancel();
        }
        synchronized (lock) {
            channelCache.clear();
            NaviConfigHelper.deleteMainConfig();
            ChannelSettings.clearLastFetchTime();
        }
    }

    /**
     * 这里不会触发后台拉取操作
     */
    public List<NaviEntity> loadChannelList(String placementId) {
        List<NaviEntity> list;
        // The lock is reentrant, so refreshNaviCache taking it again is fine; holding it here
        // keeps the rebuild and the read consistent with each other.
        synchronized (lock) {
            refreshNaviCache();
            list = channelCache.getChannels(placementId);
        }
        Logger.verbose(tag, "loadChannelList  mChannelListCache  list=" + (list == null ? "null" : list.size()));
        if (list != null && (!list.isEmpty())) {
            return list;
        }

        return NaviConfigHelper.getNaviEntities(placementId);
    }

    private void refreshNaviCache() {
        synchronized (lock) {
            // 内存缓存为空时从本地配置恢复
            if (channelCache.isEmpty()) {
                MainConfigEntry configEntity = NaviConfigHelper.loadMainConfig();
                // A missing or empty navi map leaves the cache empty, so the next call tries
                // again.
                if (configEntity != null && configEntity.getNaviMap() != null && (!configEntity.getNaviMap().isEmpty())) {
                    // With read set to true, icons come from stored pixel bytes and no network
                    // request is made.
                    prepareNaviEntries(configEntity, true);
                    channelCache.setChannels(configEntity.getNaviMap());
                }
            }
        }
    }

    @Override
    public void onCacheUpdated() {
        // The memory cache is rebuilt from the saved config only if it is still empty.
        refreshNaviCache();
    }

    @Override
    public void onCacheFinished() {
        cacheDone.set(true);
        // Dropping the task reference lets the finished task be collected.
        cacheTask = null;
    }

    @Override
    public void onConfigLoaded(MainConfigEntry entity) {
        // A null config leaves the current cache and the saved config untouched.
        if (entity == null) {
            return;
        }
        synchronized (lock) {
            // Entries are prepared before saving and caching, so both hold the same trimmed list.
            // With read false this downloads icons and can wait up to 10 seconds per image entry
            // while the lock is held.
            prepareNaviEntries(entity, false);
            NaviConfigHelper.saveMainConfig(entity);
            channelCache.setChannels(entity.getNaviMap());
        }
    }

    /**
     * Only the m_home list is touched, and within it only entries with images turned on. An image
     * entry that ends up without usable icons is removed if it has no title and kept if it has
     * one. With read true, icons are decoded from stored pixel bytes; with read false, they are
     * fetched through loadIcons. The list is edited in place through the iterator.
     */
    private void prepareNaviEntries(MainConfigEntry config, boolean read) {

        Map<String, List<NaviEntity>> maps = config.getNaviMap();
        if (maps == null) {
            return;
        }
        if (maps.containsKey("m_home")) {
            List<NaviEntity> naviEntities = maps.get("m_home");
            boolean changed = false;
            if (naviEntities != null && (!naviEntities.isEmpty())) {
                for (Iterator<NaviEntity> iterator = naviEntities.iterator(); iterator.hasNext(); ) {
                    NaviEntity entity = iterator.next();
                    if (entity.isImageOpen()) {
                        // If either URL is missing, the entry has nothing to load for one of its
                        // two states.
                        if (TextUtils.isEmpty(entity.getSelectImageUrl()) || TextUtils.isEmpty(entity.getUnSelectImageUrl())) {
                            if (!TextUtils.isEmpty(entity.getTitle())) {
                                continue;
                            }
                            changed = true;
                            iterator.remove();
                        } else if (read) {
                            // Both byte arrays are needed to rebuild the selected and the
                            // unselected bitmap.
                            if (entity.getSelectBitmapBytes() == null || entity.getUnSelectBitmapBytes() == null) {
                                if (!TextUtils.isEmpty(entity.getTitle())) {
                                    continue;
                                }
                                changed = true;
                                iterator.remove();
                            } else {
                                try {
                                    entity.setSelectBitmap(decodeBitmap(entity.getSelectImageWidth(), entity.getSelectImageHeight(), entity.getSelectImageConfig(), entity.getSelectBitmapBytes()));
                                    entity.setUnSelectBitmap(decodeBitmap(entity.getUnSelectImageWidth(), entity.getUnSelectImageHeight(), entity.getUnselectImageConfig(), entity.getUnSelectBitmapBytes()));
                                    changed = true;
                                } catch (Throwable error) {
                                    if (!TextUtils.isEmpty(entity.getTitle())) {
                                        continue;
                                    }
                                    changed = true;
                                    iterator.remove();
                                }
                            }
                        } else {
                            try {
                                loadIcons(entity, entity.getSelectImageUrl(), entity.getUnSelectImageUrl());
                                // loadIcons swallows its own errors and may return after its
                                // timeout, so success is judged by whether both byte arrays are
                                // now set.
                                if (entity.getSelectBitmapBytes() == null || entity.getUnSelectBitmapBytes() == null) {
                                    if (!TextUtils.isEmpty(entity.getTitle())) {
                                        continue;
                                    }
                                    changed = true;
                                    iterator.remove();
                                }
                            } catch (Exception e) {
                                if (!TextUtils.isEmpty(entity.getTitle())) {
                                    continue;
                                }
                                changed = true;
                                iterator.remove();
                            }
                        }
                    }
                }
                // The list was already edited in place; putting it back keeps the map entry
                // pointing at it.
                if (changed) {
                    maps.put("m_home", naviEntities);
                }
            }
        }
    }

    /**
     * Rebuilds a bitmap from raw pixels in the layout bitmapToBytes produces. The bytes must cover
     * w*h times the config's bytes per pixel, or copyPixelsFromBuffer throws; for example, 48x48
     * ARGB_8888 needs 9216 bytes.
     */
    private Bitmap decodeBitmap(int w, int h, Bitmap.Config config, byte[] bytes) {
        Bitmap b = Bitmap.createBitmap(w, h, config);
        b.copyPixelsFromBuffer(ByteBuffer.wrap(bytes));
        return b;
    }

    private void loadIcons(NaviEntity item, String selectImageUrl, String unSelectImageUrl) throws Exception {

        // One count per icon request; the wait ends early once both are counted down. The await
        // result is ignored, so after 10 seconds the method returns with whatever has arrived.
        final CountDownLatch latch = new CountDownLatch(2);
        final BitmapLoadListener selectedCallback = new BitmapLoadListener(this, latch, item);
        final IconLatchCallback2 unSelectedCallback = new IconLatchCallback2(this, latch, item);

        try {
            // A new client is created on each call and shared by both requests.
            final OkHttpClient httpClient = HttpClientFactory.createClient("HomeChannelIconLoad", 5, 5);
            Request.Builder builder = new Request.Builder();
            //unSelectedCallback
            builder.url(unSelectImageUrl);
            // The builder keeps this setting, so the second request also bypasses the HTTP cache.
            builder.cacheControl(CacheControl.FORCE_NETWORK);
            httpClient.newCall(builder.build()).enqueue(new ImageLoadCallback3(this, latch, unSelectedCallback));
            //selectedCallback
            builder.url(selectImageUrl);
            // Same builder with only the URL swapped; build() makes a separate request each time.
            httpClient.newCall(builder.build()).enqueue(new ImageLoadCallback4(this, latch, selectedCallback));
            //await 10s
            latch.await(10, TimeUnit.SECONDS);
        } catch (Throwable error) {
            // Errors are only printed; callers check the entity's byte arrays instead.
            error.printStackTrace();
        }
    }

    /**
     * Copies raw pixels with no header, so width, height and config must be kept separately for
     * decoding; a 48x48 ARGB_8888 bitmap gives 9216 bytes.
     */
    byte[] bitmapToBytes(Bitmap bitmap) {
        final ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    private void postChannelChanged(boolean isForeground, boolean clearData) {
        // The time is recorded for background fetches too, and it drives the one-hour throttle in
        // startFetch.
        ChannelSettings.setLastFetchTime(System.currentTimeMillis());
        if (isForeground) {
            EventBus.getInstance().post("home_channel_changed", new LoadResult(clearData));
        }
    }

    private void postChannelError(boolean isForeground, Exception e, boolean clearData) {
        if (isForeground) {
            EventBus.getInstance().post("home_channel_changed", new LoadResult(e, clearData));
        }
    }

    @Override
    public void onDone(boolean async) {
        Logger.debug(tag, "fetch, result = true " + async);
        // Clearing the task lets the next non-forced fetch go ahead.
        fetchTask = null;
        // The task's flag is passed as the foreground flag, so it decides whether the event is
        // posted; clearData is false here.
        postChannelChanged(async, false);
    }

    @Override
    public void onFailed(boolean fetching, Exception e) {
        Logger.debug(tag, "fetch, error = " + e.getMessage() + "   " + fetching);
        // Clearing the task lets the next non-forced fetch go ahead; the flag decides whether the
        // error is posted.
        fetchTask = null;
        postChannelError(fetching, e, false);
    }

    private boolean startFetch(boolean async, boolean isForeground) {
        boolean fetch;
        Logger.debug(tag, "fetch-------------------------------------force = " + async);
        if (async) {
            // A forced fetch ignores the throttle and replaces any running task.
            ChannelSettings.clearLastFetchTime();
            fetch = true;
            if (fetchTask != null) {
                Logger.debug(tag, "fetch---cancel last");
                fetchTask.cancel();
            }
        } else {
            // A running task that still has a listener blocks a second non-forced fetch.
            if (fetchTask != null && fetchTask.hasListener()) {
                Logger.debug(tag, "fetch---isRunning");
                return false;
            }
            // Fetches only after more than one hour (3,600,000 ms). For example, 30 minutes since
            // the last fetch gives 1,800,000, so nothing runs and false is returned.
            fetch = System.currentTimeMillis() - ChannelSettings.getLastFetchTime() > 60 * 60 * 1000;
        }
        if (fetch) {
            Logger.debug(tag, "fetch---execute!!!");
            fetchTask = new MainConfigTask(this, isForeground);
            TaskExecutor.execute(fetchTask);
            return true;
        }
        return  false;

    }

    void countDownSafely(CountDownLatch l) {
        // Counts down only while the count is above zero, so extra calls do nothing.
        if (l.getCount() > 0) {
            l.countDown();
        }
    }
}
