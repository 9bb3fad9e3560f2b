package com.talnero.rmi;

import android.text.TextUtils;

import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;
import com.talnero.rmi.entity.CardFactory;
import com.talnero.rmi.entity.feed.SZFeedEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client for the feed and card list calls. Empty optional values are left out of the params, and
 * the common params are added last.
 */
public class CLSZOLCard extends RmBaseClient implements CLSZMethods.ICLSZOLCard {
    @Override
    public SZFeedEntity fetchFeedList(String channelId, String lastId, int pageNum, String referrer, boolean refresh, boolean firstPage, boolean preload, String portal, String sessionId, String extra) throws MobileClientException {
        if (TextUtils.isEmpty(channelId)) {
            throw new MobileClientException(-1005, "channel id is null!");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("channel_id", channelId);
        // The page token of the previous reply asks for the page after it when no last id is given.
        String after = TextUtils.isEmpty(lastId) ? sessionId : lastId;
        if (!TextUtils.isEmpty(after)) {
            params.put("last_id", after);
        }
        params.put("page_num", pageNum);
        if (!TextUtils.isEmpty(referrer)) {
            params.put("referrer", referrer);
        }
        params.put("refresh", refresh);
        params.put("first_page", firstPage);
        params.put("preload", preload);
        if (!TextUtils.isEmpty(portal)) {
            params.put("portal", portal);
        }
        if (!TextUtils.isEmpty(extra)) {
            params.put("style", extra);
        }
        CommonParams.getInstance().appendCommonParams(params);
        Object result = RmBaseClient.request(MobileClientManager.Method.GET, ApiHost.getHost(), "feed_list", params);
        if (!(result instanceof JSONObject)) {
            throw new MobileClientException(-1004, "feed list result is illegal!");
        }
        try {
            return new SZFeedEntity((JSONObject) result, preload ? LoadSource.NETWORK_PRELOAD : LoadSource.NETWORK);
        } catch (JSONException e) {
            throw new MobileClientException(-1002, e);
        }
    }

    @Override
    public boolean fetchSearchRecommend(String keyword, int pageNum, List<SZCard> cards, boolean refresh) throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("page_num", pageNum);
        params.put("refresh", refresh);
        if (!cards.isEmpty()) {
            params.put("last_id", cards.get(cards.size() - 1).getCardId());
        }
        CommonParams.getInstance().appendCommonParams(params);
        Object result = RmBaseClient.request(MobileClientManager.Method.GET, ApiHost.getHost(), "search_recommend", params);
        return readCards(result, cards, "search recommend result is illegal!");
    }

    @Override
    public boolean fetchCardRelated(List<SZCard> cards, String cardId, SZItem item, String referrer, int pageNum) throws MobileClientException {
        if (TextUtils.isEmpty(cardId) && item == null) {
            throw new MobileClientException(-1005, "card id is null!");
        }
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(cardId)) {
            params.put("card_id", cardId);
        }
        if (item != null) {
            params.put("item_id", item.getId());
        }
        if (!TextUtils.isEmpty(referrer)) {
            params.put("referrer", referrer);
        }
        params.put("page_num", pageNum);
        CommonParams.getInstance().appendCommonParams(params);
        Object result = RmBaseClient.request(MobileClientManager.Method.GET, ApiHost.getHost(), "card_related", params);
        return readCards(result, cards, "card related result is illegal!");
    }

    /**
     * Appends the reply's cards to the caller's list, skipping any that fails to parse, and gives
     * the reply's have_next (false when absent).
     */
    private static boolean readCards(Object result, List<SZCard> cards, String illegalMessage) throws MobileClientException {
        if (!(result instanceof JSONObject)) {
            throw new MobileClientException(-1004, illegalMessage);
        }
        return CardFactory.readCards((JSONObject) result, cards);
    }
}
