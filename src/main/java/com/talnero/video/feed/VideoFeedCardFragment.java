/*
 * Loads feed pages for one collection from the network and hands them to the list framework.
 * Arguments are parsed into the fields before the superclass is created. Each response is stored
 * as the last feed entity, whose flags and paging value drive the next request. On the first page,
 * ad support and entry info are taken from the response, and each batch may get ads inserted
 * before the superclass processes it. Load outcomes go to the abstract statsLoadResult.
 */
package com.talnero.video.feed;

import android.os.Bundle;
import android.text.TextUtils;

import com.talnero.base.fragment.LoadPortal;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.component.ads.AdInserter;
import com.talnero.component.ads.AdInserter.AdPageInfo;
import com.talnero.core.Logger;
import com.talnero.entity.AdCard;
import com.talnero.entity.card.SZCard;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.CardListBuilder;
import com.talnero.rmi.entity.feed.SZFeedEntity;
import com.talnero.stats.CommonStats;
import com.talnero.video.feed.base.BaseVideoCardListFragment;

import funu.FeedCard;
import funu.RequestConfig;
import funu.NetworkUtils;
import funu.Presenter;

import java.util.List;

import org.json.JSONObject;

public abstract class VideoFeedCardFragment extends BaseVideoCardListFragment {
    protected SZFeedEntity.EntryInfo mEntryInfo;
    protected SZFeedEntity mLastFeedEntity;
    protected String mPortal;
    protected String mReferrer;
    /**
     * Set only from a first-page response and read by supportInsertAd to gate ad insertion.
     */
    protected boolean mSupportAd = false;
    protected int mPagePosition = -1;
    /**
     * Starts true, so the first doLoadNet passes false for its !hasMore() argument, and every
     * response overwrites it.
     */
    protected boolean mHasMore = true;
    /**
     * Stays null unless the arguments contain "collection_value". It serves as the refresh key,
     * the channel id, the feed id and the ad page id.
     */
    protected String mCollectionValue;

    @Override
    protected String getPortal() {
        return this.mPortal;
    }

    @Override
    protected String getPortalPrefix() {
        return getStatsPage() + "_";
    }

    @Override
    protected final String getRefreshKey() {
        return this.mCollectionValue;
    }

    @Override
    protected String getChannelId() {
        return this.mCollectionValue;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // parseArgs runs first, so the fields are set before the superclass's onCreate runs. The
        // arguments must be non-null because they are read directly.
        parseArgs(getArguments());
        super.onCreate(bundle);
    }

    @Override
    protected boolean hasMore() {
        return this.mHasMore;
    }

    @Override
    public Presenter onPresenterCreate() {
        return super.onPresenterCreate();
    }

    @Override
    public void onNetError(boolean isRefresh, Throwable e) {
        // The portal is read before the superclass handles the error, so the stats use the value
        // from before that call.
        LoadPortal loadPortal = getNetLoadPortal(isRefresh);
        super.onNetError(isRefresh, e);
        // Stays -1 for any error that is not a MobileClientException.
        int errorCode = -1;
        if (e instanceof MobileClientException) {
            errorCode = ((MobileClientException) e).error;
        }
        statsLoadResult(getNetErrorLoadResult(e).getValue(), errorCode, e.getMessage(), loadPortal);
    }

    @Override
    public void onNetResponse(boolean isRefresh, List<SZCard> list) {
        LoadPortal loadPortal = getNetLoadPortal(isRefresh);
        onNetLoadPortal(isRefresh, loadPortal);
        super.onNetResponse(isRefresh, list);
        // A success is reported with error code 0 and no message.
        statsLoadResult(getNetSuccessLoadResult(list), 0, null, loadPortal);
    }

    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder<SZCard> holderWrapper, int eventType) {
        // Ad cards ignore all child-view events.
        if (holderWrapper.getData() instanceof AdCard) {
            return;
        }
        // Event 22 is handled here rather than in the superclass. It records a click such as
        // "home_tab_music" for tab id "music" and then checks the network. The card is cast to
        // FeedCard.
        if (eventType != 22) {
            super.onHolderChildViewEvent(holderWrapper, eventType);
        } else {
            CommonStats.collectClickEvent("home_tab_" + ((FeedCard) holderWrapper.getData()).getTabId());
            NetworkUtils.checkNetwork(this.mContext);
        }
    }

    @Override
    public List<SZCard> loadLocal() throws Exception {
        Logger.debug(getLogTag(), "do load local");
        // No local cache: returning null leaves the list to the network load.
        return null;
    }

    protected SZFeedEntity getLastFeedEntity() {
        return this.mLastFeedEntity;
    }

    @Override
    public List<SZCard> loadNet(String param) throws Exception {
        SZFeedEntity doLoadNet = doLoadNet(param);
        this.mLastFeedEntity = doLoadNet;
        this.mHasMore = doLoadNet.isHasNext();
        // An empty paging param marks a first page, the only case that refreshes ad support and
        // entry info.
        if (TextUtils.isEmpty(param)) {
            this.mSupportAd = this.mLastFeedEntity.isSupportAd();
            this.mEntryInfo = this.mLastFeedEntity.getEntryInfo();
        }
        return this.mLastFeedEntity.getCards();
    }

    protected SZFeedEntity doLoadNet(String param) throws MobileClientException {
        // The paging value is "" on a first page (empty param), otherwise the previous response's
        // page extra.
        return CardListBuilder.loadFeed(this.mCollectionValue, param, getPageIndex(), this.mReferrer, !hasMore(), false, false, "feed", getLastReqParam(TextUtils.isEmpty(param)), getFeedStyle());
    }

    private String getFeedStyle() {
        // Home channel tabs take their style from RequestConfig; all other tabs use the fixed
        // "feed_n".
        if (isHomeChannelTab()) {
            return RequestConfig.getParams();
        }
        return "feed_n";
    }

    protected boolean isHomeChannelTab() {
        return false;
    }

    // Paging parameter from the previous response; empty when loading the first page.
    private String getLastReqParam(boolean isRefresh) {
        if (getLastFeedEntity() == null || isRefresh) {
            return "";
        }
        return getLastFeedEntity().getPageExtra();
    }

    private JSONObject getThirdParam() {
        SZFeedEntity feedEntity = getLastFeedEntity();
        // Null when nothing has loaded yet or the response had no feed config.
        if (feedEntity == null || feedEntity.getFeedConfig() == null) {
            return null;
        }
        return feedEntity.getFeedConfig().thirdProperties;
    }

    protected void onNetLoadPortal(boolean isRefresh, LoadPortal loadPortal) {
    }

    protected void parseArgs(Bundle args) {
        // getInt returns 0 for a missing key, so the initial -1 is always overwritten.
        this.mPagePosition = args.getInt("nv_page_position");
        this.mPortal = args.getString("portal");
        this.mReferrer = args.getString("referrer");
        if (args.containsKey("collection_value")) {
            this.mCollectionValue = args.getString("collection_value");
        }
    }

    protected boolean supportInsertAd() {
        return this.mSupportAd;
    }

    protected boolean isCurrentContentOnline() {
        return true;
    }

    protected void beforeProcessData(boolean isHead, boolean isLocalLoader, List<SZCard> items) {
    }

    @Override
    public List<SZCard> processDataEx(boolean isHead, boolean isLocalLoader, List<SZCard> items) {
        beforeProcessData(isHead, isLocalLoader, items);
        // Ads are inserted into the same list before the superclass processes it. Inserting starts
        // at position 0 for a head load, otherwise at the current content index.
        if (supportInsertAd()) {
            AdInserter.getInstance().insertAds(getPageInfoForInsertAd(isHead ? 0 : getCurrentContentIndex()), items, isCurrentContentOnline(), getThirdParam());
        }
        super.processDataEx(isHead, isLocalLoader, items);
        // The caller gets the same list instance, possibly changed by the ad insertion and the
        // superclass, not a new list.
        return items;
    }

    /** On a forced refresh, a page with an ad fixed in its header loads a fresh one; the list pages hold none. */
    protected void loadFixedHeaderAdForRefresh() {
    }

    protected AdPageInfo getPageInfoForInsertAd(int startPosition) {
        return new AdPageInfo(this.mCollectionValue, startPosition);
    }

    protected abstract void statsLoadResult(String loadResult, int errorCode, String errorMsg, LoadPortal loadPortal);
}
