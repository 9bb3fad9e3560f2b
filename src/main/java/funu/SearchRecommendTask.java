/*
 * Computes search suggestions in the background for one keyword. It returns null when suggestions
 * are disabled or when the presenter's last query no longer matches the keyword. Otherwise it
 * fetches recommendation types from the presenter and copies each suggestion text, in order, into
 * a new bean list.
 */
package funu;

import com.talnero.search.bean.SearchRecommendBean;

import java.util.ArrayList;
import java.util.List;

class SearchRecommendTask extends AsyncCallTask<SearchRecommendBean> {
    final SearchPresenter owner;
    final  String keyword;

    SearchRecommendTask(SearchPresenter presenter, AsyncCallTask.ResultCallback listener,
                               String keyword) {
        super(listener);
        this.owner = presenter;
        this.keyword = keyword;
    }


    @Override
    protected SearchRecommendBean compute() throws Exception {
        if (!SearchEngineManager.isSuggestEnabled()) {
            return null;
        }
        // The check runs when the task executes, not when it was created, so a query typed in the
        // meantime stops this fetch before any network work.
        if (!owner.lastQuery.equals(keyword)) {
            return null;
        }
        List<SearchRecTypes> data = owner.fetchRecommend(keyword);
        SearchRecommendBean bean = null;
        // A null fetch result gives a null bean, while an empty list gives a bean holding an empty
        // list.
        if (data != null) {
            bean = new SearchRecommendBean();
            List<SearchRecommendBean.SearchRecommendItemBean> beanList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                SearchRecTypes recType = data.get(i);
                SearchRecommendBean.SearchRecommendItemBean bean1 = new SearchRecommendBean.SearchRecommendItemBean();
                bean1.setSuggestion(recType.getSuggestion());
                beanList.add(bean1);
            }
            bean.setList(beanList);
        }

        return bean;
    }

}
