/*
 * Loads home feed pages and keeps the state of the last load. loadPreloadFirst takes a preloaded
 * feed from FeedPreloadHelper when a network is reported. tryLoadNet uses a preloaded feed once,
 * on the first automatic first-page load, and otherwise fetches through CardListBuilder.
 * loadFromFeedData restores an entity from a FeedCacheScope. Each path stores the last
 * SZFeedEntity in feedEntity, whose page extra goes with later page requests, and sets hasMore,
 * loadResult, loadCost and loadSource for callers to read. cancel makes the load methods hand back
 * an empty list, or null at the start of loadPreloadFirst, instead of results.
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

import org.json.JSONObject;

public class FeedPresenterInfo {
    private boolean cancelled = false;
    protected SZFeedEntity feedEntity;
    private LoadSource loadSource;
    private boolean hasMore = true;
    /**
     * Holds "none", "success_preload", "success_curr", "no_network" or "failed", as set by the
     * load methods.
     */
    private String loadResult = "none";
    private long loadCost = 0L;
    /**
     * Cleared by every tryLoadNet call and by a successful loadPreloadFirst, so tryLoadNet tries
     * the preload at most once.
     */
    private boolean firstLoad = true;
    private boolean needRefresh = true;
    /**
     * Updated only by first-page loads, those with an empty portal.
     */
    private boolean hasNext = true;

    private boolean isCancelled() {
        return cancelled;
    }

    private void resetLoadState() {
        this.loadCost = 0L;
        this.loadResult = "none";
    }

    /**
     * Leaves feedEntity, firstLoad and hasNext as they are.
     */
    public void init(boolean needRefresh, LoadSource loadSource) {
        this.loadSource = loadSource;
        this.hasMore = true;
        this.needRefresh = needRefresh;
    }

    public String getLoadResult() {
        return loadResult;
    }

    public SZFeedEntity getFeedEntity() {
        return feedEntity;
    }

    /**
     * Returns null when there is no entity or the entity has no feed config.
     */
    public JSONObject getThirdProperties() {
        if (feedEntity == null) {
            return null;
        }

        if (feedEntity.getFeedConfig() == null) {
            return null;
        }

        return feedEntity.getFeedConfig().thirdProperties;
    }

    public LoadSource getLoadSource() {
        return loadSource;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public boolean isOnlineSource() {
        return loadSource != null && loadSource.isOnline();
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void onCardsLoaded(List<SZCard> sourceCards, LoadSource source) {

    }

    public List<SZCard> loadPreloadFirst() {
        if (isCancelled()) {
            return null;
        }
        // Set true first and cleared only when the preload yields cards, so a miss leaves a
        // refresh needed.
        needRefresh = true;
        MainLoadStepStats.getInstance().onPopuLoadInvoke();
        long start = System.currentTimeMillis();
        List<SZCard> cards = new ArrayList<>();
        Pair<Boolean, Boolean> network = NetUtils.checkConnected(AppContext.getContext());
        // Goes on when either flag of the pair is true.
        if (network.first || network.second) {
            CachedFeed cacheFeed = FeedPreloadHelper.getInstance().getAndRemoveCachedContent(true);
            if (cacheFeed != null) {
                // The one-pass loop lets an empty preload break out to the fallback report below.
                do {
                    SZFeedEntity feedEntity = cacheFeed.getEntity();
                    List<SZCard> szCards = feedEntity.getCards();
                    if (szCards == null || szCards.isEmpty()) {
                        break;
                    }
                    this.feedEntity = feedEntity;
                    needRefresh = false;
                    firstLoad = false;
                    HomeFeedCache.save(feedEntity, true);

                    loadResult = "success_preload";
                    // loadCost keeps the preload's own duration, while the report below gets the
                    // time spent in this method.
                    loadCost = cacheFeed.getDuration();

                    loadSource = LoadSource.NETWORK_PRELOAD;
                    reportLoad(loadSource, szCards.size(), (int) (System.currentTimeMillis() - start));
                    return szCards;
                } while (false);
            }
        }
        // The fallback reports zero cards and the unchanged loadSource; reportLoad writes a null
        // source as "".
        reportLoad(loadSource, cards.size(), (int) (System.currentTimeMillis() - start));
        return cards;
    }

    /**
     * Tags every card with the given source.
     */
    private void assignSource(List<SZCard> szCards, LoadSource onlinePreload) {
        for (SZCard c : szCards) {
            c.setLoadSource(onlinePreload);
        }
    }

    private void setLoadSource(LoadSource source) {
        if (loadSource == source) {
            return;
        }
        loadSource = source;
    }

    public long getLoadCost() {
        return loadCost;
    }

    /**
     * Throws the caught MobileClientException only when the call was not cancelled; a cancelled
     * call returns an empty list instead.
     */
    public List<SZCard> tryLoadNet(String portal, int pageIndex, boolean isAuto, boolean isRetry, boolean isNetworkChanged, String fromTab, boolean fromPagechange, boolean fromMoments, boolean fromRecommend, boolean fromHistoryAlbum, boolean isFavoriteUpdateFeedData) throws Exception {
        Logger.d(TAG, "tryLoadNet-------------------------------->lastId = " + portal +
                ", [auto = " + isAuto + ", retryClick = " + isRetry + ", connectChanged = "
                + isNetworkChanged + ", pageIndex = " + pageIndex + "]");

        // Clears the previous result so a cancelled or failing call does not report an earlier
        // success.
        resetLoadState();

        // Taken before loading; on failure it decides between "no_network" and "failed".
        boolean noNetwork = !NetUtils.isConnected(AppContext.getContext());
        List<SZCard> data = checkCancel();
        if (data != null) {
            return data;
        }
        List<SZCard> sourceCards = new ArrayList<>();
        long preloadCost = 0;
        LoadSource source = LoadSource.NETWORK;
        // The preload cache is only tried once, on the automatic load of the first page.
        boolean expectPreLoad = TextUtils.isEmpty(portal) && isAuto && firstLoad;
        // Cleared before the preload attempt, so a failed attempt is not retried on a later call.
        firstLoad = false;
        SZFeedEntity feedEntity = null;
        if (expectPreLoad) {
            Logger.d(TAG, "###try load preload");
            try {
                CachedFeed cacheFeed = FeedPreloadHelper.getInstance().loadAndRemovePopularContent();
                if (cacheFeed != null) {
                    feedEntity = cacheFeed.getEntity();
                    preloadCost = cacheFeed.getDuration();
                    source = LoadSource.NETWORK_PRELOAD;
                }
            } catch (Exception e) {
                // A preload error is only printed; feedEntity stays null and the online load runs
                // instead.
                e.printStackTrace();
            }
        }
        long start = System.currentTimeMillis();
        MobileClientException exception = null;
        try {
            // A preload counts only when it has at least one card; an empty one falls through to
            // the network.
            if (feedEntity != null && feedEntity.getCards() != null && !feedEntity.getCards().isEmpty()) {
                Logger.d(TAG, "###have fg_preload");
                loadResult = "success_preload";
                loadCost = preloadCost;
            } else {
                Logger.d(TAG, "###load online");
                boolean feedLoadNetError = !NetUtils.isConnected(AppContext.getContext());
                if (feedLoadNetError) {
                    // Thrown so that the catch below records the failure and reports it with code
                    // -1009.
                    throw new MobileClientException(-1009, "no network");
                }
                // The previous entity's page extra is sent only for a non-empty portal; a
                // first-page request sends null.
                feedEntity = CardListBuilder.loadFeed("m_home",
                        portal,
                        pageIndex,
                        fromTab,
                        fromPagechange,
                        fromRecommend,
                        fromHistoryAlbum,
                        fromMoments ? FEED_PATH_FLOW : FEED_PATH_FEED,
                        !TextUtils.isEmpty(portal) && this.feedEntity != null ? this.feedEntity.getPageExtra() : null,
                        RequestConfig.getParams());

                loadResult = "success_curr";
                loadCost = System.currentTimeMillis() - start;
                source = LoadSource.NETWORK;
            }
            this.feedEntity = feedEntity;
            sourceCards = feedEntity.getCards();
            // An empty page sets hasMore false even when the entity says there is more, e.g. 0
            // cards with isHasMore true gives false.
            hasMore = !sourceCards.isEmpty() && feedEntity.isHasMore();
            // LoadStats gets a success record only for online loads. Preloads are not recorded
            // there.
            if ("success_curr".equals(loadResult)) {
                LoadStats.report(pageIndex, sourceCards.size(),
                        (int) (System.currentTimeMillis() - start), 0, null, FETCH_CURRENT, fromMoments);
            }
            if (TextUtils.isEmpty(portal)) {
                hasNext = feedEntity.isHasNext();
                HomeFeedCache.save(feedEntity, true);
            }
            // An empty page keeps the previous loadSource.
            if (!sourceCards.isEmpty()) {
                setLoadSource(source);
            }

        } catch (MobileClientException e) {
            exception = e;
            loadResult = noNetwork ? "no_network" : "failed";
            loadCost = System.currentTimeMillis() - start;
            Logger.d(TAG, "###load net error: " + e.getMessage());
            // Failures are reported with -1 as the card count.
            LoadStats.report(pageIndex, -1, (int) (System.currentTimeMillis() - start), 0, e, FETCH_CURRENT, fromMoments);
        }
        // Checked again after loading, so a cancel during the request drops both the cards and any
        // exception.
        data = checkCancel();
        if (data != null) {
            return data;
        }
        if (exception != null) {
            throw exception;
        }
        assignSource(sourceCards, source);
        return sourceCards;
    }

    private List<SZCard> checkCancel() {
        if (isCancelled()) {
            return new ArrayList<>();
        }
        return null;
    }

    /**
     * Any exception while reporting is swallowed so that stats never break a load.
     */
    private static void reportLoad(LoadSource source, int cardSize, int costTime) {
        try {
            HashMap<String, String> status = new LinkedHashMap<>();
            status.put("load_source", source == null ? "" : source.name());
            status.put("card_size", String.valueOf(cardSize));
            status.put("d_all", String.valueOf(costTime));
            StatsReporter.onEvent(AppContext.getContext(), "UF_HomeLocalLoad", status);
            Logger.d("MainLoadStepStats", "Home#LocalLoad: " + status);
        } catch (Exception e) {

        }
    }

    /**
     * Returns null when the scope, its data or the cards are missing; a non-null result always has
     * true as its first value. The source comes from the first card, or NETWORK when the list is
     * empty or the card has none. feedEntity is replaced whenever the data is an SZFeedEntity,
     * even if its cards are null.
     */
    public Pair<Boolean, List<SZCard>> loadFromFeedData(FeedCacheScope cacheScope, String from) {
        List<SZCard> cacheCards = null;
        boolean isCompletePage = false;
        if (cacheScope != null) {
            Object feedData = cacheScope.getFeedData(from);
            if (feedData != null && feedData instanceof SZFeedEntity) {
                feedEntity = (SZFeedEntity) feedData;
                if (feedEntity != null) {
                    cacheCards = feedEntity.getCards();
                    if (cacheCards != null) {
                        LoadSource source = cacheCards.isEmpty() ? null : cacheCards.get(0).getLoadSource();
                        if (source == null) {
                            source = LoadSource.NETWORK;
                        }
                        isCompletePage = true;
                        init(cacheScope.needFeedRefresh(from), source);
                    }
                }
            }
        }

        if (cacheCards != null) {
            return Pair.create(isCompletePage, cacheCards);
        }

        return null;
    }

    private static final String TAG = "NestedHomeLoadHelper";
    private static final String FETCH_CURRENT = "current";
    private static final String FEED_PATH_FLOW = "flow";
    private static final String FEED_PATH_FEED = "feed";
}
