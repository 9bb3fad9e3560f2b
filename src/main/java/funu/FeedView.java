/*
 * Declares what a feed screen exposes to its callers: its RecyclerView, adapter, fragment view,
 * navigation id, stats info and cache scope; its loading and refresh state; callbacks that receive
 * card lists from network, local, cache and preload sources, or a network error; a hook called
 * before card data is processed; ad page info for a position; and actions for scrolling to the
 * start, back-refresh and saving or restoring a content index.
 */
package funu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvelix.main.home.adapter.PopularNaviFeedAdapter;
import com.talnero.component.ads.AdInserter;
import com.talnero.entity.card.SZCard;
import com.talnero.stats.StatsInfo;

import java.util.List;

public interface FeedView extends BaseFeedView {
    RecyclerView getFeedRecyclerView();

    String getFeedNaviId();

    StatsInfo getFeedStatsInfo();

    FeedCacheScope getFeedCacheScope();

    boolean isFeedLoading();

    boolean isFeedNeedRefresh();

    void scrollToFeedBegin();

    void loadNetForBackRefresh();

    void useExistForBackRefresh();

    void onFeedNetResponse(boolean init, List<SZCard> cards);

    void onFeedLocalResponse(List<SZCard> cards);

    void onFeedCacheResponse(List<SZCard> cards);

    void onFeedPreloadResponse(List<SZCard> cards);

    void onFeedNetError(boolean init, Throwable error);

    void onFeedBeforeProcessData(boolean init, boolean adAvailable, List<SZCard> cards);

    AdInserter.AdPageInfo getFeedPageInfoForInsertAd(int pos);

    View getFeedFragmentView();

    PopularNaviFeedAdapter getFeedAdapter();

    void resetFeedContentIndex(int position);

    void restoreFeedContentIndex();
}
