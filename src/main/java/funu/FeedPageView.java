/*
 * Declares what a feed page exposes to its callers: portal and referrer strings, the card list,
 * loading and error views, top-item updates and network loads, per-item load results, item removal
 * and lock changes, plus its image request manager and pager adapter. It extends BaseView and
 * holds no state itself, so all behaviour lies with the implementing page.
 */
package funu;

import com.bumptech.glide.RequestManager;
import com.talnero.base.fragment.LoadPortal;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.SZItem;
import com.talnero.minivideo.adapter.FeedPagerAdapter;
import com.talnero.stats.StatsInfo;

import java.util.List;

public interface FeedPageView extends BaseView {
    String getPagePortal();

    String getPageReferrer();

    void setItemList(List<SZCard> cards);

    void onLockChange(boolean lock);

    void loadNetDataForFirstPage();

    void showPageLoadingView(boolean showLoading);

    void showPageErrorView(boolean showError);

    void updateTopItemInfo(SZItem item);

    void loadNetDataForTopVideo(SZItem item);

    void videoUnavailable();

    RequestManager getPageRequestManager();

    void onItemLoadResult(String itemId, boolean success, boolean finish, Throwable error);

    boolean isFragmentAdded();

    boolean removeCurrentItem(boolean reloadItemList, boolean animate);

    StatsInfo.LoadResult getFragmentNetErrorLoadResult(Throwable error);

    LoadPortal getFragmentNetLoadPortal(boolean source);

    FeedPagerAdapter getPageAdapter();
}
