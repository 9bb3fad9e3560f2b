/*
 * Combines a local store of search recommendation types with calls to the search service. The
 * store comes from SearchStoreFactory once, at class initialization, and may be null, so the store
 * methods check it. Service calls go through CommonParams, where the search interface is
 * registered when the class loads. fetchSearchHistory links the two by saving what the service
 * returns.
 */
package com.talnero.rmi;

import androidx.collection.ArrayMap;
import androidx.core.util.Pair;

import com.talnero.core.Assert;
import com.talnero.entity.card.SZCard;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.entity.search.SearchTopRankBean;

import funu.SearchHistoryStore;
import funu.SearchRecTypes;
import funu.SearchStoreFactory;

import java.util.List;

public class SearchRmi {

    static {
        CommonParams.register(CLSZMethods.ICLSZOLSearch.class, CLSZOLSearch.class);
    }

    /**
     * Shared by every static method and not reassigned anywhere in this class.
     */
    private static SearchHistoryStore searchStore = SearchStoreFactory.getStore();

    /**
     * Does nothing when the store is null or the list is empty. A null list throws
     * NullPointerException at isEmpty.
     */
    public static void storeSearchResults(List<SearchRecTypes> results) {
        if (searchStore != null) {
            if (!results.isEmpty())
                searchStore.save(results);
        }
    }

    /**
     * If the store is null and Assert.notNull lets the call continue, the else branch throws
     * MobileClientException -1005.
     */
    public static List<SearchRecTypes> getStoredSearches() throws MobileClientException {
        Assert.notNull(searchStore);

        if (searchStore != null) {
            return searchStore.getAll();
        } else {
            throw new MobileClientException(-1005, "SearchStore is null!");
        }
    }

    /**
     * Calls fetchSearchTrending, passes the list to storeSearchResults, then returns that same
     * list.
     */
    public static List<SearchRecTypes> fetchSearchHistory() throws MobileClientException {
        List<SearchRecTypes> searches = CommonParams.getInstance().getService(CLSZMethods.ICLSZOLSearch.class).fetchSearchTrending();
        storeSearchResults(searches);
        return searches;
    }

    public static void clearSearchStore() throws MobileClientException {
        Assert.notNull(searchStore);

        if (searchStore != null) {
            searchStore.clear();
        } else {
            throw new MobileClientException(-1005, "SearchStore is null!");
        }
    }

    public static SearchTopRankBean getTopRank(String listId) throws MobileClientException {
        return CommonParams.getInstance().getService(CLSZMethods.ICLSZOLSearch.class).fetchTopList(listId);
    }

    public static List<SearchRecTypes> searchSuggestions(String text) throws MobileClientException {
         return CommonParams.getInstance().getService(CLSZMethods.ICLSZOLSearch.class).fetchSearchSuggest(text);
    }

    /**
     * Forwards all ten arguments unchanged to the service's search method.
     */
    public static Pair<Boolean, String> searchCards(String id, String layoutName, int firstCount, List<SZCard> items
            , ArrayMap<String, Object> options, String cursor, int perPage, String searchMode, String settings, boolean needCache) throws MobileClientException {
        return CommonParams.getInstance().getService(CLSZMethods.ICLSZOLSearch.class)
                .search(id,layoutName,firstCount,items,options,cursor,perPage,searchMode,settings,needCache);
    }
}
