/*
 * Callback that receives updated search recommendation data.
 */
package funu;

import com.talnero.search.bean.SearchRecommendBean;

public interface RecommendDataListener {
    void updateRecommendData(SearchRecommendBean result);
}
