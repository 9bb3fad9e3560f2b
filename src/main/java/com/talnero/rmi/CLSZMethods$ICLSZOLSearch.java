package com.talnero.rmi;

import androidx.collection.ArrayMap;
import androidx.core.util.Pair;

import com.talnero.entity.card.SZCard;
import com.talnero.net.rmframework.ICLSZMethod;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.entity.search.SearchTopRankBean;

import funu.SearchRecTypes;

import java.util.List;

/**
 * Remote calls for search, suggestions, trending terms and top lists.
 */
public interface CLSZMethods$ICLSZOLSearch extends ICLSZMethod {
    /**
     * Appends result cards to the given list; the pair's boolean is the paging flag and its string
     * is presumably the next cursor.
     */
    @RemoteMethod(method = "search")
    Pair<Boolean, String> search(String keyword, String type, int pageNum, List<SZCard> cards, ArrayMap<String, Object> extras, String referrer, int count, String sessionId, String lastId, boolean refresh) throws MobileClientException;

    @RemoteMethod(method = "search_suggest")
    List<SearchRecTypes> fetchSearchSuggest(String keyword) throws MobileClientException;

    @RemoteMethod(method = "search_trending")
    List<SearchRecTypes> fetchSearchTrending() throws MobileClientException;

    @RemoteMethod(method = "top_list")
    SearchTopRankBean fetchTopList(String type) throws MobileClientException;
}
