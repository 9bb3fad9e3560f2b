package funu;

import com.talnero.rmi.SearchRmi;
import com.talnero.rmi.entity.search.SearchTopRankBean;
import com.talnero.search.bean.base.IChildBean;
import com.talnero.search.bean.base.IHeaderBean;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Loads a top list from the server and ranks it: each video and author gets its position and
 * rank colour, and the videos share a header that holds their section's title and data.
 */
class SuggestionLoadFunction implements Function<String, SearchTopRankBean>, TopRankHeaderHost {
    final HotSearchPresenter owner;

    SuggestionLoadFunction(HotSearchPresenter owner) {
        this.owner = owner;
    }

    @Override
    public SearchTopRankBean apply(String listId) throws Exception {
        SearchTopRankBean topRank = SearchRmi.getTopRank(listId);
        SearchTopRankBean.SearchVideoBean videoBean = topRank.getVideoBean();
        if (videoBean != null && videoBean.getItems() != null) {
            IHeaderBean.HeaderInfo<SearchTopRankBean.SearchVideoBean> headerInfo = new IHeaderBean.HeaderInfo<>();
            headerInfo.setTitle(videoBean.getTitle());
            headerInfo.setValue(videoBean);
            HeaderBeanHolder header = new HeaderBeanHolder(this);
            header.setHeaderInfo(headerInfo);
            List<SearchTopRankBean.VideoItem> items = videoBean.getItems();
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChildInfo(childInfo(i, header));
                items.get(i).setRankColor(owner.getRankColor(i));
            }
        }
        SearchTopRankBean.SearchAuthorBean authorBean = topRank.getAuthorBean();
        if (authorBean != null && authorBean.getAuthors() != null) {
            List<SearchTopRankBean.Author> authors = authorBean.getAuthors();
            for (int i = 0; i < authors.size(); i++) {
                authors.get(i).setChildInfo(childInfo(i, null));
                authors.get(i).setRankColor(owner.getRankColor(i));
            }
        }
        return topRank;
    }

    private static IChildBean.ChildInfo childInfo(int position, IHeaderBean header) {
        IChildBean.ChildInfo childInfo = new IChildBean.ChildInfo();
        childInfo.setPosition(position);
        childInfo.setHeaderBean(header);
        return childInfo;
    }
}
