/*
 * Drives the home feed for a view that owns the adapter and RecyclerView, and leaves card loading
 * and paging state to a FeedPresenterInfo. Local loads go through loadLocalCards and then
 * handleLocalResponse, and the two share the fromCache flag. Network loads go through loadNetData
 * and processData, then end in handleNetResponse or handleNetError. A back-key refresh either
 * rewrites the adapter in place with unseen N1_W item cards, or sets backRefreshFlags and asks the
 * view to reload. Those flags then steer processData's load-source relabelling and the
 * scroll-to-top and tip task in handleBackRefreshResult, and are cleared at the end of either
 * network outcome.
 */
package funu;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.renvelix.main.home.adapter.PopularNaviFeedAdapter;
import com.renvelix.main.tip.AnchoredTipPopup;
import com.talnero.component.ads.AdInserter;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.core.net.NetUtils;
import com.talnero.core.stats.StatsReporter;
import com.talnero.entity.SZAdCard;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.innernal.BaseItem;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.stats.StatsInfo;
import com.talnero.tip.TipManager;
import com.talnero.video.stagger.model.HomeStateModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Presenter for the home feed. It loads local and network cards through FeedPresenterInfo and
 * handles the back-key refresh, which either trims the shown feed to unseen cards or reloads it
 * from the network.
 */
public class FeedPresenter extends BasePresenter2<FeedView, FeedModel, ActivityProvider> implements ResultListener {

    /**
     * Queried for next and more pages, the load source, online status and third-party properties.
     * It is created once in the constructor, never reassigned, and cancelled in onDestroy.
     */
    private final FeedPresenterInfo feedManager;
    /**
     * A pair of nullable Booleans that in this class only ever holds (null, null) or (true, true).
     * It is set to (true, true) just before a back-key network reload and reset by
     * handleBackRefreshResult and handleNetError. While second is true, processData relabels
     * refreshed N1_W item cards as back-key loads.
     */
    private Pair<Boolean, Boolean> backRefreshFlags;
    /**
     * Set by loadLocalCards to record whether the local cards came from the feed-data cache.
     * handleLocalResponse reads it once and then resets it to false, so it only describes the
     * latest local load when handleLocalResponse follows loadLocalCards.
     */
    private boolean fromCache;

    public FeedPresenter(Bundle bundle, FeedView view, FeedModel model, ActivityProvider router) {
        super(view, model, router);
        this.feedManager = new FeedPresenterInfo();
        this.backRefreshFlags = new Pair((Object)null, (Object)null);
        this.fromCache = false;
    }

    /**
     * Called from handleNetError when showTip is set. It builds a tip popup anchored on the feed
     * fragment view of the view's activity and registers it with TipManager.
     */
    private void showNetErrorTip() {
        AnchoredTipPopup tip = new AnchoredTipPopup(this.getView().getActivity(), this.getView().getFeedFragmentView());
        TipManager.getInstance().addTip(tip);
    }

    /**
     * Posts a TipRunnable carrying count onto the feed fragment view after a 50 ms delay. When
     * exactCount is false, a count outside 5..10 is swapped for a random one.
     */
    private void postFeedScrollTask(int count, boolean exactCount) {
        if (!exactCount) {
            // Out-of-range counts are replaced by a random value in 5..10
            int randomCount = (int)(Math.random() * 6.0D) + 5;
            if (count < 5 || count > 10) {
                count = randomCount;
            }
        }

        // Nothing is queued when the view, its activity or the fragment view is gone.
        if (this.getView() != null && this.getView().getActivity() != null && this.getView().getFeedFragmentView() != null) {
            this.getView().getFeedFragmentView().postDelayed(new TipRunnable(this, count), 50L);
        }

    }

    /**
     * Runs after each network response. It snapshots the flags and clears them first, so a later
     * response never reuses them. It scrolls and posts the task only when the flags were (true,
     * true) and the response has cards. Because first is true there, exactCount is passed as false
     * and the count follows the 5..10 rule.
     */
    private void handleBackRefreshResult(List<SZCard> cards) {
        Boolean first = this.backRefreshFlags.first;
        Boolean second = this.backRefreshFlags.second;
        this.backRefreshFlags = Pair.create((Boolean) null, (Boolean) null);
        if (first != null && second != null && second && cards != null && !cards.isEmpty()) {
            // canScrollVertically(-1) is true only when the list is not already at the top, so the
            // jump to position 0 happens only when needed.
            if (this.getView().getFeedRecyclerView() != null && this.getView().getFeedRecyclerView().canScrollVertically(-1)) {
                this.getView().getFeedRecyclerView().scrollToPosition(0);
            }

            this.postFeedScrollTask(cards.size(), true ^ first);
        }

    }

    public boolean isNeedRefresh() {
        // True when either the data manager or the view reports that a refresh is needed.
        return !this.feedManager.isNeedRefresh() && !this.getView().isFeedNeedRefresh() ? false : true;
    }

    public boolean hasNext() {
        return this.feedManager.isHasNext();
    }

    public boolean isNotBuiltIn() {
        // False only when the manager's load source is BUILT_IN; a null source counts as not
        // built-in.
        return this.feedManager.getLoadSource() != LoadSource.BUILT_IN;
    }

    @Override
    public void onDestroy() {
        // Cancels the data manager's work before the base presenter's own teardown.
        this.feedManager.cancel();
        super.onDestroy();
    }

    public boolean hasMore() {
        return this.feedManager.isHasMore();
    }

    /**
     * Returns -1 for a null or empty adapter list, otherwise the index of the first SZContentCard
     * whose style is N1_W. When no card matches it returns data.size(), because index takes the
     * value of i on every pass, including the pass that exits. For example, [other card, N1_W
     * content card] gives 1, and two non-matching cards give 2.
     */
    public int getFirstN1WCardIndex() {
        List data = this.getView().getFeedAdapter().getData();
        int index = -1;
        if (data != null && !data.isEmpty()) {
            int i = 0;

            while(true) {
                index = i;
                if (i >= data.size()) {
                    break;
                }

                SZCard card = (SZCard)data.get(i);
                if (card instanceof SZContentCard && card.getCardStyle() == SZCard.CardStyle.N1_W) {
                    index = i;
                    break;
                }

                ++i;
            }
        }

        return index;
    }

    /**
     * Hands back the manager's third-party properties; the back-key trim passes them to
     * AdInserter.
     */
    public JSONObject getThirdProperties() {
        FeedPresenterInfo manager = this.feedManager;
        JSONObject properties;
        if (manager != null) {
            properties = manager.getThirdProperties();
        } else {
            properties = null;
        }

        return properties;
    }

    public FeedPresenterInfo getFeedDataManager() {
        return this.feedManager;
    }

    /**
     * Returns true while a load is already running, and after the feed has been trimmed or a
     * reload started. It returns false and changes nothing when there is no adapter, when the
     * adapter is empty (after logging UF_PreExit with status network), when the source is not
     * online, when both flags from NetUtils.checkNetwork are false, when the RecyclerView is
     * missing or mid-layout, or when there is no stats info.
     */
    public boolean handleBackRefresh() {
        if (this.getView().isFeedLoading()) {
            return true;
        } else if (this.getView().getFeedAdapter() == null) {
            return false;
        } else if (this.getView().getFeedAdapter().isEmpty()) {
            LinkedHashMap networkParams = new LinkedHashMap();
            networkParams.put("status", "network");
            StatsReporter.onEvent(AppContext.getContext(), "UF_PreExit", networkParams);
            return false;
        } else if (!this.feedManager.isOnlineSource()) {
            return false;
        } else {
            Pair netState = NetUtils.checkNetwork(AppContext.getContext());
            if (!(Boolean)netState.first && !(Boolean)netState.second) {
                return false;
            } else if (this.getView().getFeedRecyclerView() != null && !this.getView().getFeedRecyclerView().isComputingLayout()) {
                // statsInfo.containsCard decides which cards the trim removes, so nothing is done
                // without it.
                StatsInfo statsInfo = this.getView().getFeedStatsInfo();
                if (statsInfo == null) {
                    return false;
                } else {
                    LinkedHashMap onlineParams = new LinkedHashMap();
                    onlineParams.put("status", "online");
                    StatsReporter.onEvent(AppContext.getContext(), "UF_PreExit", onlineParams);
                    PopularNaviFeedAdapter feedAdapter = this.getView().getFeedAdapter();
                    // Works on a copy of the list, so removals reach the adapter only through
                    // updateDataAndNotify. The card objects are shared, though, so the positions
                    // and load sources set below change them even when a reload follows.
                    ArrayList cards = new ArrayList(feedAdapter.getData());
                    Iterator iterator = cards.iterator();
                    int index = 0;
                    boolean hasOtherCard = false;

                    // Scans leading cards. N1_W item cards already counted in statsInfo are
                    // removed, and unseen ones are renumbered from 0 and marked NETWORK_BACKKEY.
                    // Inserted ad cards (SZAdCard) are removed, and null entries are skipped but left in
                    // the list. Any other card ends the scan and forces a network reload.
                    while (iterator.hasNext()) {
                        SZCard card = (SZCard)iterator.next();
                        if (card == null) {
                            continue;
                        }

                        if (this.isN1WItemCard(card)) {
                            if (statsInfo.containsCard(card.getId())) {
                                iterator.remove();
                                continue;
                            }

                            card.setPosition(index);
                            card.setLoadSource(LoadSource.NETWORK_BACKKEY);
                            index++;
                            continue;
                        }

                        if (card instanceof SZAdCard) {
                            iterator.remove();
                            continue;
                        }

                        hasOtherCard = true;
                        break;
                    }

                    // A card other than an N1_W item or an ad means no trim. The view restores its
                    // content index, the flags become (true, true) for processData and
                    // handleBackRefreshResult, and the view loads from the network.
                    if (hasOtherCard) {
                        this.getView().restoreFeedContentIndex();
                        this.backRefreshFlags = Pair.create(true, true);
                        this.getView().loadNetForBackRefresh();
                    } else {
                        // For example, [seen N1_W A, ad, unseen B, unseen C, unseen D] leaves [B,
                        // C, D] at positions 0..2, and a size of 3 keeps them. Had only B and C
                        // remained, a size of 2 would clear the list and the reload branch below
                        // would run. Null entries stay in the list and count toward this size.
                        if (cards.size() <= 2) {
                            cards.clear();
                        }

                        if (cards.size() > 0) {
                            this.getView().resetFeedContentIndex(cards.size());
                            // Records the kept cards with the manager as a NETWORK load before ads
                            // are added and the adapter is updated.
                            this.feedManager.onCardsLoaded(cards, LoadSource.NETWORK);
                            // Ads go in only when the manager reports a next page, before the list
                            // reaches the adapter.
                            if (this.hasNext()) {
                                AdInserter.getInstance().insertAds(this.getView().getFeedPageInfoForInsertAd(0), cards, this.isOnlineSource(), this.getThirdProperties());
                            }

                            this.getView().scrollToFeedBegin();
                            feedAdapter.updateDataAndNotify(cards, true);
                            // exactCount is false, so a kept count of, say, 3 is replaced by a
                            // random 5..10, while 6 stays 6.
                            this.postFeedScrollTask(cards.size(), false);
                            this.getView().useExistForBackRefresh();
                        } else {
                            this.getView().restoreFeedContentIndex();
                            this.backRefreshFlags = Pair.create(true, true);
                            this.getView().loadNetForBackRefresh();
                        }
                    }

                    // Both the trim path and the reload path return true.
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    public boolean isOnlineSource() {
        return this.feedManager.isOnlineSource();
    }

    /**
     * First tries the cached feed data for the view's cache scope and feed navi id. The returned
     * Pair's first says whether the cards came from cache, and its second is the card list. A null
     * Pair or a null list falls back to the manager's preload cards with fromCache set to false.
     */
    public List<SZCard> loadLocalCards() {
        FeedCacheScope cacheScope = this.getView().getFeedCacheScope();
        Pair result = this.feedManager.loadFromFeedData(cacheScope, this.getView().getFeedNaviId());
        List cards;
        if (result != null) {
            cards = (List)result.second;
            if (cards != null) {
                this.fromCache = (Boolean)result.first;
                return cards;
            }
        }

        this.fromCache = false;
        return this.feedManager.loadPreloadFirst();
    }

    /**
     * Stricter than getFirstN1WCardIndex: besides an N1_W style on an SZContentCard, the content
     * item must also be an SZItem.
     */
    private boolean isN1WItemCard(SZCard card) {
        if (card.getCardStyle() == SZCard.CardStyle.N1_W && card instanceof SZContentCard) {
            BaseItem item = ((SZContentCard)card).getContentItem();
            return item instanceof SZItem;
        } else {
            return false;
        }
    }

    /**
     * firstScreen comes from HomeStateModel when the activity exists; otherwise it is true exactly
     * when pageToken is null or empty. hasMore() ^ true is simply !hasMore().
     */
    public List<SZCard> loadNetData(String pageToken, String extra, int pageIndex, boolean isRefresh, boolean byUser, boolean firstLoad) throws Exception {
        boolean emptyToken = TextUtils.isEmpty(pageToken);
        boolean firstScreen;
        if (this.getView().getActivity() != null) {
            firstScreen = HomeStateModel.get(this.getView().getActivity()).isFirstScreen();
        } else {
            firstScreen = emptyToken;
        }

        return this.feedManager.tryLoadNet(pageToken, pageIndex, isRefresh, byUser, firstLoad, extra, this.hasMore() ^ true, false, false, firstScreen, false);
    }

    /**
     * The view callback runs first, so it sees the cards' original load sources. The loop skips
     * every card that is not an SZContentCard and returns only once the iterator is exhausted.
     * Relabelling happens only on a refresh while backRefreshFlags.second is still true, which
     * means neither handleNetResponse nor handleNetError has cleared the flags yet.
     */
    public void processData(boolean isRefresh, boolean isNetResponse, List<SZCard> cards) {
        this.getView().onFeedBeforeProcessData(isRefresh, isNetResponse, cards);
        ArrayList localItems = new ArrayList();
        Iterator iterator = cards.iterator();

        while(true) {
            while(true) {
                SZCard card;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    card = (SZCard)iterator.next();
                } while(!(card instanceof SZContentCard));

                BaseItem contentItem = ((SZContentCard)card).getContentItem();
                if (contentItem instanceof SZItem) {
                    SZItem item = (SZItem)contentItem;
                    if ((item.getLoadSource() == LoadSource.OFFLINE || item.getLoadSource() == LoadSource.BUILT_IN || item.isPreloadItem() || item.isLocalItem() || item.isCachedItem()) && localItems.size() < 3) {
                        localItems.add(item);
                    }
                }

                if (isRefresh) {
                    Pair flags = this.backRefreshFlags;
                    if (flags != null) {
                        Object second = flags.second;
                        if (second != null && (Boolean)second && this.isN1WItemCard(card)) {
                            // OFFLINE becomes OFFLINE_BACKKEY, BUILT_IN, LOCAL and CACHED stay as
                            // they are, and any other source, including null, becomes
                            // NETWORK_BACKKEY.
                            if (card.getLoadSource() == LoadSource.OFFLINE) {
                                card.setLoadSource(LoadSource.OFFLINE_BACKKEY);
                            } else if (card.getLoadSource() != LoadSource.BUILT_IN && card.getLoadSource() != LoadSource.LOCAL && card.getLoadSource() != LoadSource.CACHED) {
                                card.setLoadSource(LoadSource.NETWORK_BACKKEY);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes local cards by source. For an online source, fromCache picks the cache callback or
     * the preload callback; otherwise the local callback is used. Each path logs the card count,
     * or "none" for a null list. fromCache is reset afterwards on every path.
     */
    public void handleLocalResponse(List<SZCard> cards) {
        if (this.feedManager.isOnlineSource()) {
            StringBuilder message;
            String count;
            if (this.fromCache) {
                message = new StringBuilder();
                if (cards != null) {
                    count = cards.size() + "";
                } else {
                    count = "none";
                }

                message.append("handleLocalResponse------------------------");
                message.append(count);
                message.append(", isCache");
                Logger.debug("HomeFeedPresenter", message.toString());
                this.getView().onFeedCacheResponse(cards);
            } else {
                message = new StringBuilder();
                if (cards != null) {
                    count = cards.size() + "";
                } else {
                    count = "none";
                }

                message.append("handleLocalResponse------------------------");
                message.append(count);
                message.append(", isPreload");
                Logger.debug("HomeFeedPresenter", message.toString());
                this.getView().onFeedPreloadResponse(cards);
            }
        } else {
            StringBuilder message = new StringBuilder();
            String count;
            if (cards != null) {
                count = cards.size() + "";
            } else {
                count = "none";
            }

            message.append("handleLocalResponse------------------------");
            message.append(count);
            message.append(", isOffline");
            Logger.debug("HomeFeedPresenter", message.toString());
            this.getView().onFeedLocalResponse(cards);
        }

        this.fromCache = false;
    }

    /**
     * Shows the network tip when asked, reports the error to the view, and then clears the
     * back-refresh flags, so a failed reload leaves no flags set.
     */
    public void handleNetError(boolean isRefresh, boolean showTip, Throwable error) {
        Logger.debug("HomeFeedPresenter", "handleNetError------------------------isRefresh = " + isRefresh);
        if (showTip) {
            this.showNetErrorTip();
        }

        this.getView().onFeedNetError(isRefresh, error);
        this.backRefreshFlags = Pair.create((Boolean) null, (Boolean) null);
    }

    /**
     * The view receives the cards before handleBackRefreshResult reads and clears the flags, so
     * the scroll to the top is requested after the new cards are handed over.
     */
    public void handleNetResponse(boolean isRefresh, List<SZCard> cards) {
        Logger.debug("HomeFeedPresenter", "handleNetResponse------------------------" + isRefresh);
        this.getView().onFeedNetResponse(isRefresh, cards);
        this.handleBackRefreshResult(cards);
    }
}
