/*
 * Data source contract for the subscription feed. It fetches recommended authors, followed
 * hashtags, followed accounts, the mixed hot page and the following feed, each declaring
 * MobileClientException. It reads the card cache and writes it by CacheModel category. Remote
 * pages are selected by last ids, page numbers and a referrer, and the following feed also takes a
 * type, portal and request time.
 */
package com.renvelix.main.home.subs;

import com.renvelix.main.home.subs.model.CacheModel;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.net.rmframework.client.MobileClientException;

import funu.BaseFeature;
import funu.FollowingMixHotPage;
import funu.FollowingCardPage;

import java.util.List;

public interface SubscriptionDataSource extends BaseFeature {
    List<SZSubscriptionAccount> loadRecommendAuthors(String lastId, int page) throws MobileClientException;

    <T extends SZCard> void saveCache(CacheModel.Category category, List<T> cards);

    SZCard loadFollowedHashTags(String lastId, int page, String referrer) throws MobileClientException;

    List<SZCard> loadCache();

    FollowingMixHotPage loadMixHotPage(String lastAuthorId, String lastTagId, String referrer, int page) throws MobileClientException;

    List<SZCard> loadFollowedAccounts(String referrer, boolean refresh) throws MobileClientException;

    FollowingCardPage loadFollowingFeed(String lastId, String referrer, int page, String lastAuthorId, String lastTagId, String type, String portal, long requestTime) throws MobileClientException;
}
