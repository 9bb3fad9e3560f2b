/*
 * Loads home feed cards, either from a preloaded cached feed or from the network, and keeps the
 * last feed entity, a has-more flag, a load status string and a duration for callers to read.
 * loadLocalCards uses a preloaded feed only when a connection is reported, and otherwise returns
 * an empty list. loadFromNetwork may take a preload on the first automatic load with an empty key,
 * and otherwise fetches online. Feeds loaded with an empty key are saved to HomeFeedCache, and
 * each returned card is tagged with its source. After cancel, both loads return early.
 */
package funu;

import android.text.TextUtils;
import android.util.Pair;

import com.renvelix.main.MainLoadStepStats;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.core.net.NetUtils;
import com.talnero.core.stats.StatsReporter;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.preload.feed.CachedFeed;
import com.talnero.preload.feed.FeedPreloadHelper;
import com.talnero.rmi.CardListBuilder;
import com.talnero.rmi.entity.feed.SZFeedEntity;
import com.talnero.stats.LoadStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class HomeFeedLoader {
    /**
     * The last feed loaded; its page extra is sent with later network requests that have a
     * non-empty key.
     */
    protected SZFeedEntity feedEntity;//feed包含的数据

    private LoadSource loadSource = null;
    private boolean cancelled = false;
    /**
     * Reset to true by setLoadParams and recomputed after each successful network load.
     */
    private boolean hasMore = true;
    private String loadStatus = "none";// "none" "success_curr" "success_preload" "no_network" "failed"
    private long loadDuration = 0;
    /**
     * Nothing sets this back to true, so the preload path in loadFromNetwork can run at most once
     * per instance.
     */
    private boolean freshState = true;// 首次初始化进来的

    /**
     * 是否需要刷新展示的数据
     */
    private boolean needsRefresh = true;

    private boolean isCancelled() {
        return cancelled;
    }

    private void resetLoadState() {
        loadDuration = 0;
        loadStatus = "none";
    }

    public boolean isNeedsRefresh() {
        return needsRefresh;
    }

    public void setLoadParams(boolean needRefresh, LoadSource loadSource) {
        this.loadSource = loadSource;
        this.hasMore = true;
        this.needsRefresh = needRefresh;
    }

    public LoadSource getLoadSource() {
        return loadSource;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void cancel() {
        cancelled = true;
    }

    public String getLoadStatus() {
        return loadStatus;
    }

    public long getLoadDuration() {
        return loadDuration;
    }

    public SZFeedEntity getFeedEntity() {
        return feedEntity;
    }

    public void setFeedEntity(SZFeedEntity feedEntity) {
        this.feedEntity = feedEntity;
    }

    private void setLoadSource(LoadSource loadSource) {
        if (this.loadSource == loadSource)
            return;
        this.loadSource = loadSource;
    }

    public List<SZCard> loadLocalCards() {
        // Returns null rather than an empty list when cancelled, so callers must handle both.
        if (cancelled) {
            return null;
        }

        // Left true unless a preload is used, so an empty local result tells the caller to
        // refresh.
        needsRefresh = true;
        MainLoadStepStats.getInstance().onPopuLoadInvoke();
        long startTime = System.currentTimeMillis();

        List<SZCard> cards = new ArrayList<>();
        Pair<Boolean, Boolean> networkPair = NetUtils.getConnectionState(AppContext.get());
        // If both connection flags are false, the preload is skipped and an empty list is
        // returned.
        if (networkPair.first || networkPair.second) {
            CachedFeed cachedFeed = FeedPreloadHelper.getInstance().getAndRemoveCachedContent(true);
            if (cachedFeed != null) {
                SZFeedEntity feedEntity = cachedFeed.getEntity();
                List<SZCard> preloadCards = feedEntity.getCards();
                // A cached feed with no cards falls through to the empty result, and needsRefresh
                // stays true.
                if (preloadCards != null && !preloadCards.isEmpty()) {
                    this.feedEntity = feedEntity;
                    freshState = false;
                    HomeFeedCache.save(feedEntity, true);
                    needsRefresh = false;
                    this.loadStatus = "success_preload";
                    // The recorded duration is the preload's own duration, not the time spent in
                    // this method.
                    this.loadDuration = cachedFeed.getDuration();
                    loadSource = LoadSource.NETWORK_PRELOAD;
                    reportLocalLoad(loadSource, preloadCards.size(), (int) (System.currentTimeMillis() - startTime));
                    return preloadCards;
                }
            }
        }
        // Reports the loadSource field as it stands. It may be left over from an earlier load, or
        // be null, which is sent as an empty string.
        reportLocalLoad(loadSource, cards.size(), (int) (System.currentTimeMillis() - startTime));
        return cards;
    }

    /**
     * 尝试网络加载
     */
    public List<SZCard> loadFromNetwork(String weatherKey, int pageId, boolean isAutoLoad, boolean isClickRetry, boolean isReconnected, String extras, boolean strictBackupMtop, boolean isPreloadScaleA, boolean useFastMtopGz, boolean useFastCdnMtop) throws Exception {
        Logger.debug("NestedHomeLoadHelper", "tryLoadNet-------------------------------->lastId = " + weatherKey + ", [auto = " + isAutoLoad + ", retryClick = " + isClickRetry + ", connectChanged = " + isReconnected + ", pageIndex = " + pageId + "]");

        // Clearing status and duration first means a cancelled return leaves "none" and 0.
        resetLoadState();
        // Captured before loading so that a later error can be classed as "no_network" or
        // "failed".
        boolean isOffline = !NetUtils.isConnected(AppContext.get());

        if (isCancelled())
            return new ArrayList<>();
        List<SZCard> cards = new ArrayList<>();
        boolean isExternalWeatherKey = TextUtils.isEmpty(weatherKey);
        SZFeedEntity feedEntity = null;
        LoadSource currentLoadSource = LoadSource.NETWORK;
        long preloadDuration = 0;
        // The preload is tried only on the first call, when the load is automatic and the key is
        // null or empty. Example: on that first call a preload with 10 cards gives status
        // "success_preload" and the preload's duration, and its 10 cards come back tagged
        // NETWORK_PRELOAD.
        boolean useCurrIdIfPreloadIsEmpty = isExternalWeatherKey && isAutoLoad && freshState;
        freshState = false;
        if (useCurrIdIfPreloadIsEmpty) {
            Logger.debug("NestedHomeLoadHelper", "###try load preload");
            try {
                CachedFeed cachedFeed = FeedPreloadHelper.getInstance().loadAndRemovePopularContent();
                if (cachedFeed != null) {
                    feedEntity = cachedFeed.getEntity();
                    preloadDuration = cachedFeed.getDuration();
                    currentLoadSource = LoadSource.NETWORK_PRELOAD;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long startTime = System.currentTimeMillis();

        Exception currentLoadEx = null;
        try {
            // A missing preload, or one whose card list is null or empty, falls back to the online
            // request.
            if ((feedEntity == null) || (feedEntity.getCards() == null) || (feedEntity.getCards().isEmpty())) {
                Logger.debug("NestedHomeLoadHelper", "###load online");
                boolean connect = NetUtils.isConnected(AppContext.get());
                if (!connect) {
                    // Thrown inside the try so the handler below records the status and stats; it
                    // is rethrown after the cancel check.
                    throw new MobileClientException(-1009, "no network");
                }
                // The previous feed's page extra is passed only for a non-empty key and when a
                // previous feed exists.
                feedEntity = CardListBuilder.loadFeed("m_home", weatherKey, pageId, extras, strictBackupMtop, useFastMtopGz, useFastCdnMtop, "flow", !isExternalWeatherKey && this.feedEntity != null ? this.feedEntity.getPageExtra() : null, RequestConfig.getParams());
                loadStatus = "success_curr";
                loadDuration = System.currentTimeMillis() - startTime;
                currentLoadSource = LoadSource.NETWORK;
            } else {
                Logger.debug("NestedHomeLoadHelper", "###have fg_preload");
                loadStatus = "success_preload";
                loadDuration = preloadDuration;
            }
            this.feedEntity = feedEntity;
            cards = feedEntity.getCards();
            // An empty page sets hasMore to false even if the server reports more.
            hasMore = !cards.isEmpty() && feedEntity.isHasMore();
            if ("success_curr".equals(loadStatus)) {
                // Only online successes are reported to LoadStats here; preloads are not.
                LoadStats.report(pageId, cards.size(), (int) (System.currentTimeMillis() - startTime), 0, null, "current", isPreloadScaleA);
            }
            if (isExternalWeatherKey) {
                HomeFeedCache.save(feedEntity, true);
            }
            // The source field changes only for a non-empty page, so an empty page keeps the
            // earlier source.
            if (!cards.isEmpty()) {
                setLoadSource(currentLoadSource);
            }
        } catch (MobileClientException e) {
            currentLoadEx = e;
            loadStatus = isOffline ? "no_network" : "failed";
            loadDuration = System.currentTimeMillis() - startTime;
            Logger.debug("NestedHomeLoadHelper", "###load net error: " + e.getMessage());
            LoadStats.report(pageId, -1, (int) (System.currentTimeMillis() - startTime), 0, currentLoadEx, "current", isPreloadScaleA);
        }
        // If the load was cancelled, the state set above stays, but the caller gets an empty list
        // and any load error is dropped.
        if (isCancelled())
            return new ArrayList<>();
        if (currentLoadEx != null)
            throw currentLoadEx;
        setCardsSource(cards, currentLoadSource);
        return cards;
    }

    private void setCardsSource(List<SZCard> cards, LoadSource loadSource) {
        for (SZCard card : cards) {
            card.setLoadSource(loadSource);
        }
    }

    /**
     * Stats failures are swallowed so that reporting cannot break loading. The LinkedHashMap keeps
     * the keys in insertion order in the logged text.
     */
    private static void reportLocalLoad(LoadSource loadSource, int cardSize, int duration) {
        try {
            HashMap<String, String> maps = new LinkedHashMap<>();
            maps.put("load_source", loadSource == null ? "" : loadSource.name());
            maps.put("card_size", String.valueOf(cardSize));
            maps.put("d_all", String.valueOf(duration));
            StatsReporter.onEvent(AppContext.get(), "UF_HomeLocalLoad", maps);
            Logger.debug("MainLoadStepStats", "Home#LocalLoad: " + maps);
        } catch (Exception ignored) {

        }
    }
}
