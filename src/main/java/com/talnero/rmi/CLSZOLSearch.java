/*
 * Sends search, search-suggestion, trending and top-list GET requests and turns each JSON reply
 * into cards, SearchRecTypes lists or a SearchTopRankBean. Every method builds its own parameter
 * map, appends the shared common parameters, calls RmBaseClient.connect and then parses the reply,
 * so the methods share no state and can be called in any order. A reply that is not a JSONObject,
 * or a JSON error at the top level, becomes a MobileClientException with code -1004. A single
 * malformed entry inside a list is logged and skipped, so the other entries are still returned.
 */
package com.talnero.rmi;

import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.core.util.Pair;

import com.talnero.core.Logger;
import com.talnero.core.utils.JsonListUtils;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.net.rmframework.ApiHost;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.RmBaseClient;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;
import com.talnero.rmi.entity.CardFactory;
import com.talnero.rmi.entity.search.SearchTopRankBean;

import funu.SearchApiHost;
import funu.SearchRecTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CLSZOLSearch extends RmBaseClient implements CLSZMethods.ICLSZOLSearch {
    public CLSZOLSearch() {
    }

    /**
     * Adds parsed cards to the caller's results list and stores the paging data in info, then
     * returns Pair(haveNext, origin); for example a reply
     * {"have_next":true,"origin":"x","cards":[c1,c2]} adds two cards and returns (true, "x").
     */
    @Override
    public Pair<Boolean, String> search(String keyword, String nextOffset, int pageNum, List<SZCard> results, ArrayMap<String, Object> info, String fValue, int typeId, String totalTypes, String from, boolean style) throws MobileClientException {
        Map<String, Object> params = new HashMap();
        params.put("keyword", keyword);
        params.put("next_offset", nextOffset);
        params.put("page_num", Integer.valueOf(pageNum));
        // When style is false, no "style" key is sent at all; it is never sent as any value other
        // than "flow".
        if (style) {
            params.put("style", "flow");
        }

        params.put("f", fValue);
        params.put("type_id", Integer.valueOf(typeId));
        // The caller's from value is sent under the key "origin", and only when it is non-empty;
        // totalTypes below follows the same rule.
        if (!TextUtils.isEmpty(from)) {
            params.put("origin", from);
        }

        if (!TextUtils.isEmpty(totalTypes)) {
            params.put("total_types", totalTypes);
        }

        CommonParams.getInstance().appendCommonParams(params);
        Object result = RmBaseClient.connect(MobileClientManager.Method.GET, SearchApiHost.getHost(), "search", params);
        // Any other result, including null, is rejected before parsing, so the cast below cannot
        // fail.
        if (!(result instanceof JSONObject)) {
            throw new MobileClientException(-1004, "get search result is not illegal!");
        } else {
            try {
                JSONObject response = (JSONObject) result;
                // Keys are only written when the reply has them, so a reused info map keeps the
                // next_offset or total_infos from an earlier call when the new reply lacks them.
                if (response.has("next_offset")) {
                    info.put("next_offset", response.getString("next_offset"));
                }

                if (response.has("total_infos")) {
                    info.put("total_infos", response.getJSONArray("total_infos"));
                }

                if (response.has("cards")) {
                    JSONArray cards = response.getJSONArray("cards");
                    int i;
                    // Each card has its own try, so a card that fails with a JSONException is
                    // logged and skipped while the rest of the page is still added.
                    for (i = 0; i < cards.length(); ++i) {
                        try {
                            results.add(CardFactory.createCard(cards.getJSONObject(i), null));
                        } catch (JSONException e) {
                            Logger.d("CLSZOLSearch", "search result parse card error! ", e);
                        }

                    }
                }

                // A missing have_next gives false and a missing origin gives null; a have_next
                // that is not a boolean throws a JSONException, which the catch below rethrows as
                // code -1004.
                return new Pair<>(response.has("have_next") && response.getBoolean("have_next"), response.has("origin") ? response.getString("origin") : null);
            } catch (JSONException e) {
                throw new MobileClientException(-1004, e);
            }

        }
    }

    @Override
    public List<SearchRecTypes> fetchSearchSuggest(String keyword) throws MobileClientException {
        // A null or empty keyword fails with code -1005 before any request is made.
        if (TextUtils.isEmpty(keyword)) {
            throw new MobileClientException(-1005, "keyword is null!");
        }

        Map<String, Object> params = new HashMap();
        params.put("keyword", keyword);
        CommonParams.getInstance().appendCommonParams(params);
        Object result = RmBaseClient.connect(MobileClientManager.Method.GET, SearchApiHost.getHost(), "search_suggest", params);
        if (!(result instanceof JSONObject)) {
            throw new MobileClientException(-1004, "search trending result is not illegal!");
        } else {
            ArrayList words = new ArrayList();
            try {
                JSONObject response = (JSONObject) result;
                if (response.has("suggestions")) {
                    JSONArray suggestions = response.getJSONArray("suggestions");
                    int i;
                    // Suggestions are parsed one by one: an entry that fails is logged and left
                    // out, and a reply without "suggestions" returns an empty list.
                    for (i = 0; i < suggestions.length(); ++i) {
                        try {
                            words.add(new SearchRecTypes(suggestions.getJSONObject(i)));
                        } catch (JSONException e) {
                            Logger.d("CLSZOLSearch", "search suggestions parse search word error! ", e);
                        }

                    }
                }
            } catch (JSONException e) {
                throw new MobileClientException(-1004, e);
            }

            return words;
        }
    }

    @Override
    public List<SearchRecTypes> fetchSearchTrending() throws MobileClientException {
        HashMap<String, Object> params = new HashMap<>();
        CommonParams.getInstance().appendCommonParams(params);
        Object result = RmBaseClient.connect(MobileClientManager.Method.GET, SearchApiHost.getHost(), "search_trending", params);
        if (!(result instanceof JSONObject)) {
            throw new MobileClientException(-1004, "search trending result is not illegal!");
        } else {
            ArrayList words = new ArrayList();
            try {
                JSONObject response = (JSONObject) result;
                if (response.has("trending")) {
                    JSONArray trending = response.getJSONArray("trending");
                    int i;
                    for (i = 0; i < trending.length(); ++i) {
                        try {
                            words.add(new SearchRecTypes(trending.getJSONObject(i)));
                        } catch (JSONException e) {
                            Logger.d("CLSZOLSearch", "search trending parse search word error! ", e);
                        }

                    }
                }
            } catch (JSONException e) {
                throw new MobileClientException(-1004, e);
            }

            // A reply without "trending" gives an empty list, not an exception.
            return words;
        }
    }

    /**
     * Unlike the other methods, this one uses ApiHost rather than SearchApiHost, and it returns a
     * SearchTopRankBean whose video and author parts may each be null.
     */
    @Override
    public SearchTopRankBean fetchTopList(String collectionValue) throws MobileClientException {
        Map<String, Object> params = new HashMap<>();
        params.put("collection_value", collectionValue);
        CommonParams.getInstance().appendCommonParams(params);
        Object result = RmBaseClient.connect(MobileClientManager.Method.GET, ApiHost.getHost(), "top_list", params);
        if (!(result instanceof JSONObject)) {
            throw new MobileClientException(-1004, "get search result is not illegal!");
        } else {
            try {
                JSONObject jsonObject = (JSONObject) result;
                // When the reply has no "cards" key, a bean with both parts null is returned
                // instead of an exception.
                if (jsonObject.has("cards")) {
                    JSONArray cards = jsonObject.optJSONArray("cards");
                    SearchTopRankBean.SearchVideoBean searchVideoBean = null;
                    com.talnero.rmi.entity.search.SearchTopRankBean.SearchAuthorBean searchAuthorBean = null;
                    // The null checks on the two beans mean only the first "short_video" card and
                    // the first "user" card are used, and any later cards of those types are
                    // skipped.
                    if (cards != null && cards.length() > 0) {
                        int i = 0;
                        while (i < cards.length()) {
                            JSONObject object = cards.optJSONObject(i);

                            String type = object.optString("type");
                            if (searchVideoBean == null && "short_video".equalsIgnoreCase(type)) {

                                // The bean is built from the whole card, and then each raw JSON
                                // item is turned into an SZItem and attached to the bean item at
                                // the same index.
                                searchVideoBean = JsonListUtils.fromJson(object, SearchTopRankBean.SearchVideoBean.class);
                                JSONArray optJSONArray = object.optJSONArray("items");

                                ///给Item 赋值
                                int t = 0;
                                while (optJSONArray != null && t < optJSONArray.length()) {
                                    JSONObject jsonObject1 = optJSONArray.optJSONObject(t);
                                    List<SearchTopRankBean.VideoItem> list = searchVideoBean.getItems();
                                    // The index guard pairs items by position only: with three raw
                                    // items and two bean items, the third raw item is ignored.
                                    if (list != null && t < list.size()) {
                                        SearchTopRankBean.VideoItem item = list.get(t);
                                        SZItem szItem = new SZItem(jsonObject1);
                                        item.setItem(szItem);
                                    }
                                    t++;
                                }

                            }
                            // Authors are filled the same way as the video items: raw author i
                            // becomes an SZSubscriptionAccount set on bean author i, and only
                            // while that index exists.
                            if (searchAuthorBean == null && "user".equalsIgnoreCase(type)) {
                                searchAuthorBean = JsonListUtils.fromJson(object, SearchTopRankBean.SearchAuthorBean.class);
                                JSONArray optJSONArray = object.optJSONArray("authors");
                                int t = 0;
                                while (optJSONArray != null && t < optJSONArray.length()) {
                                    JSONObject jsonObject1 = optJSONArray.optJSONObject(t);
                                    List<SearchTopRankBean.Author> authors = searchAuthorBean.getAuthors();
                                    if (authors != null && t < authors.size()) {
                                        SearchTopRankBean.Author author = authors.get(t);
                                        SZSubscriptionAccount account = new SZSubscriptionAccount(jsonObject1);
                                        author.setAccount(account);
                                    }
                                    t++;
                                }

                            }
                            i++;
                        }
                    }
                    return new SearchTopRankBean(searchVideoBean, searchAuthorBean);
                } else {
                    return new SearchTopRankBean(null, null);
                }
            } catch (Exception e) {
                throw new MobileClientException(-1004, e);
            }

        }
    }
}
