package funu;

import com.talnero.rmi.SearchRmi;
import com.talnero.rmi.entity.search.SearchTopRankBean;

import io.reactivex.functions.Function;

/**
 * Loads a top list from the server.
 */
class SuggestionLoadFunction implements Function<String, SearchTopRankBean> {
    final HotSearchPresenter owner;

    SuggestionLoadFunction(HotSearchPresenter owner) {
        this.owner = owner;
    }

    @Override
    public SearchTopRankBean apply(String listId) throws Exception {
        return SearchRmi.getTopRank(listId);
    }
}
