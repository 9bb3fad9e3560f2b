package com.renvelix.main.home.subs;

import com.renvelix.main.home.subs.model.CacheModel;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.net.rmframework.client.MobileClientException;

import funu.BaseFeature;
import funu.FollowingMixHotPage;
import funu.FollowingCardPage;

import java.util.List;

/**
 * Data access for subscription accounts and cards, covering both the local cache and remote pages;
 * the remote calls throw MobileClientException on client failures.
 */
public interface SubscriptionDataSource extends BaseFeature {
    List<SZSubscriptionAccount> loadAccounts(String lastId, int count) throws MobileClientException;

    <T extends SZCard> void saveCache(CacheModel.Category category, List<T> cards);

    SZCard loadCard(String id, int position, String channelId) throws MobileClientException;

    List<SZCard> loadCache();

    FollowingMixHotPage loadFeedPage(String portal, String pageSource, String lastId, int count) throws MobileClientException;

    List<SZCard> loadRemoteCards(String lastId, boolean isRefresh) throws MobileClientException;

    /**
     * requestTime is passed together with the paging arguments, unlike the other page loaders.
     */
    FollowingCardPage loadStreamPage(String channelId, String pageSource, int count, String lastId, String itemId, String referrer, String extra, long requestTime) throws MobileClientException;
}
