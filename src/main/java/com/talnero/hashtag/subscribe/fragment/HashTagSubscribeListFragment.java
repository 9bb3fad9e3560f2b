package com.talnero.hashtag.subscribe.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.fragment.BaseCardListFragment;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.core.utils.ui.SafeToast;
import com.talnero.entity.card.SZCard;
import com.talnero.hashtag.subscribe.HashTagSubscribeView;

import java.util.List;

import funu.FeedLoader;
import funu.FollowingTagRepository;
import funu.HashTagSubscribePresenter;
import funu.Presenter;
import funu.SocialNavigator;
import video.watchit.R;

/**
 * The hashtag subscribe list: its cards, pages and row taps are the presenter's
 * ({@link HashTagSubscribePresenter}, with the server's pages and the social router).
 */
public class HashTagSubscribeListFragment extends BaseCardListFragment implements HashTagSubscribeView {
    private HashTagSubscribePresenter mPresenter;

    @Override
    public Presenter onPresenterCreate() {
        mPresenter = new HashTagSubscribePresenter(this, new FollowingTagRepository(), new SocialNavigator(),
                getRequestManager(), getImpressionTracker(), getArguments());
        return mPresenter;
    }

    @Override
    protected CommonPageAdapter<SZCard> createAdapter() {
        return mPresenter.getAdapter();
    }

    /** The list keeps no copy of its own: the presenter reads both sources from the server. */
    @Override
    public List<SZCard> loadLocal() {
        return null;
    }

    @Override
    public List<SZCard> loadNet(String lastId) throws Exception {
        return mPresenter.loadRemote(TextUtils.isEmpty(lastId));
    }

    @Override
    public void onNetResponse(boolean isRefresh, List<SZCard> list) {
        super.onNetResponse(isRefresh, list);
        if (list != null) {
            mPresenter.notifyUpdateCount(isRefresh, list);
        }
    }

    @Override
    protected boolean hasMore() {
        return mPresenter.hasMore();
    }

    @Override
    protected String getLastId() {
        return mPresenter.getLastId();
    }

    @Override
    protected String getPVEPage() {
        return mPresenter.getPVEPage();
    }

    @Override
    protected String getStatsPage() {
        return mPresenter.getStatsPage();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder<SZCard> holder, int id) {
        super.onHolderChildViewEvent(holder, id);
        mPresenter.onHolderChildViewEvent((BaseRecyclerViewHolder) holder, id);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onHolderChildItemEvent(BaseRecyclerViewHolder<SZCard> holder, int position, Object data, int id) {
        super.onHolderChildItemEvent(holder, position, data, id);
        mPresenter.onHolderChildItemEvent((BaseRecyclerViewHolder) holder, position, data, id);
    }

    @Override
    public void showUpdateCountTip(int count) {
        SafeToast.showToast(getResources().getQuantityString(R.plurals.hashtag_subscribe_updated, count, count), 0);
    }

    @Override
    public void scrollToBeginAndRefreshEx() {
        scrollToBeginAndRefresh();
    }

    @Override
    public RecyclerView getRecyclerViewEx() {
        return getRecyclerView();
    }

    @Override
    public FeedLoader getImpressionTrackerEx() {
        return getImpressionTracker();
    }

    @Override
    public RequestManager getRequestManagerEx() {
        return getRequestManager();
    }
}
