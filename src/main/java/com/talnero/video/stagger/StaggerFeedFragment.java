/*
 * Loads a staggered video feed page by page for the collection named in the fragment arguments,
 * and keeps the last response as shared state. loadNet fetches a page, stores it in
 * mLastFeedEntity and works out mHasMore; on a refresh it also sets the ad flag and entry info.
 * The next request reads that stored response for its page parameter, and ad insertion reads it
 * for third-party properties. Ads go into each fetched list before processing, and a refresh that
 * yields cards clears the shared first-screen flag.
 */
package com.talnero.video.stagger;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.component.ads.AdInserter;
import com.talnero.core.Logger;
import com.talnero.entity.card.CoverStyle;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.rmi.CardListBuilder;
import com.talnero.rmi.entity.feed.SZFeedEntity;
import com.talnero.video.stagger.adapter.StaggerFeedAdapter;
import com.talnero.video.stagger.model.HomeStateModel;

import funu.RequestConfig;

import java.util.List;

import org.json.JSONObject;

public abstract class StaggerFeedFragment extends BaseStaggerFeedFragment {
    /**
     * Starts true so the first request counts as having more pages, and loadNet recomputes it
     * after each response.
     */
    private boolean mHasMore = true;
    protected String mCollectionValue;
    protected boolean mSupportAd = false;
    protected SZFeedEntity.EntryInfo mEntryInfo;
    protected SZFeedEntity mLastFeedEntity;

    private String getFeedStyle() {
        // Home channel tabs take their style from the request config, while every other tab sends
        // the fixed flow_n.
        return isHomeChannelTab() ? RequestConfig.getParams() : "flow_n";
    }

    // The request parameter of the previous page is only sent when loading more.
    private String getLastReqParam(boolean isRefresh) {
        return this.getLastFeedEntity() != null && !isRefresh ?
                this.getLastFeedEntity().getPageExtra() : "";
    }

    private JSONObject getThirdParam() {
        SZFeedEntity lastFeedEntity = this.getLastFeedEntity();
        if (lastFeedEntity != null && lastFeedEntity.getFeedConfig() != null) {
            return lastFeedEntity.getFeedConfig().thirdProperties;
        }
        return null;
    }

    @Override
    public StaggerFeedAdapter getAdapter() {
        return (StaggerFeedAdapter) super.getAdapter();
    }

    @Override
    protected void beforeProcessData(boolean isRefresh, boolean isNetResponse, List<SZCard> cards) {
        Logger.debug(this.getClass().getSimpleName(), this.mCollectionValue + "#beforeProcessData isRefresh = " + isRefresh + "; isNetResponse = " + isNetResponse + "; mSupportAd = " + this.mSupportAd);
        // supportInsertAd follows the last refresh. A refresh starts ad positions at index 0, and
        // a load-more continues from mContentCardIndex.
        if (this.supportInsertAd()) {
            AdInserter.AdPageInfo pageInfo = this.getPageInfoForInsertAd(isRefresh ? 0 : this.mContentCardIndex);
            AdInserter.getInstance().insertAds(pageInfo, cards, true, this.getThirdParam());
        }
    }

    @Override
    protected CommonPageAdapter<SZCard> createAdapter() {
        return new StaggerFeedAdapter(getRequestManager(),getImpressionTracker());
    }

    @Override
    protected String getChannelId() {
        return this.mCollectionValue;
    }

    protected boolean isHomeChannelTab() {
        return false;
    }

    protected SZFeedEntity getLastFeedEntity() {
        return this.mLastFeedEntity;
    }

    protected AdInserter.AdPageInfo getPageInfoForInsertAd(int index) {
        AdInserter.AdPageInfo pageInfo = new AdInserter.AdPageInfo(this.mCollectionValue, index);
        pageInfo.setStaggerFeed(true);
        return pageInfo;
    }

    @Override
    protected final String getRefreshKey() {
        return this.mCollectionValue;
    }

    @Override
    protected boolean hasMore() {
        return this.mHasMore;
    }

    @Override
    protected void parseArgs(Bundle bundle) {
        // Without the collection_value key, mCollectionValue keeps its current value, so the
        // channel id and refresh key can stay null.
        if (bundle != null) {
            if (bundle.containsKey("collection_value")) {
                this.mCollectionValue = bundle.getString("collection_value");
            }
        }

    }

    @Override
    protected boolean statsVideoContentPgcShow() {
        // Returns false for the H_TITLE and H_RM_TITLE cover styles and true for any other style,
        // including null. The base class decides while no feed config has been loaded.
        SZFeedEntity entity = this.getLastFeedEntity();
        if (entity != null && entity.getFeedConfig() != null) {
            String coverStyle = entity.getFeedConfig().coverStyle;
            return !TextUtils.equals(coverStyle, CoverStyle.H_TITLE.name()) && !TextUtils.equals(coverStyle, CoverStyle.H_RM_TITLE.name());
        } else {
            return super.statsVideoContentPgcShow();
        }
    }

    protected boolean supportInsertAd() {
        return this.mSupportAd;
    }

    @Override
    protected boolean verifySingleCard(SZCard card) {
        // A BAN_4_1 content card with at least one item is accepted outright, while an empty one
        // or any other card goes to the base check.
        if (card.getCardStyle() == SZCard.CardStyle.BAN_4_1 && card instanceof SZContentCard) {
            SZContentCard contentCard = (SZContentCard)card;
            return contentCard.getItems() != null && !contentCard.getItems().isEmpty() ? true : super.verifySingleCard(card);
        } else {
            return super.verifySingleCard(card);
        }
    }

    @Override
    public List<SZCard> loadNet(String loadFirstPageLoading) throws Exception {
        boolean firstScreen = HomeStateModel.get(this).isFirstScreen();
        // Arguments are evaluated before the assignment, so getLastReqParam still reads the
        // previous page's extra. A null or empty loadFirstPageLoading counts as a refresh and
        // sends an empty parameter instead.
        this.mLastFeedEntity = CardListBuilder.loadFeed(this.mCollectionValue, loadFirstPageLoading, this.getPageIndex(), this.mReferrer, !this.hasMore(), false, firstScreen, "flow", this.getLastReqParam(TextUtils.isEmpty(loadFirstPageLoading)), this.getFeedStyle());
        // Paging ends when hasNext is false or the card list is null or empty; for example,
        // hasNext true with zero cards still stops loading.
        this.mHasMore = this.mLastFeedEntity.isHasNext() && this.mLastFeedEntity.getCards() != null && !this.mLastFeedEntity.getCards().isEmpty();
        // Load-more responses leave ad support and entry info as the last refresh set them.
        if (TextUtils.isEmpty(loadFirstPageLoading)) {
            this.mSupportAd = this.mLastFeedEntity.isSupportAd();
            this.mEntryInfo = this.mLastFeedEntity.getEntryInfo();
        }

        return this.mLastFeedEntity.getCards();
    }

    @Override
    protected void updateAdapterData(CommonPageAdapter<SZCard> adapter, List<SZCard> cards, boolean isRefresh, boolean isNetResponse) {
        super.updateAdapterData(adapter, cards, isRefresh, isNetResponse);
        // Only a refresh that produced cards clears the flag, so an empty first load still
        // requests as first screen next time.
        if (!CollectionUtils.isEmpty(cards) && isRefresh) {
            HomeStateModel.get(this).setFirstScreen(false);
        }
    }
}
