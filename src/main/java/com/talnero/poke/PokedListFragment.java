package com.talnero.poke;

import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.fragment.BaseListPageFragment;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.poke.adapter.PokedListAdapter;
import com.talnero.profile.AuthorDetailActivity;
import com.talnero.rmi.RecommendAuthorClient;

import funu.LoginManager;
import funu.PokedUserPage;

/**
 * The users who poked the signed-in user, a page at a time; a tapped row opens its user's author
 * page.
 */
public class PokedListFragment extends BaseListPageFragment<PokedUserPage.PokedItem, PokedUserPage> {
    private String lastId;

    @Override
    protected CommonPageAdapter<PokedUserPage.PokedItem> createAdapter() {
        return new PokedListAdapter();
    }

    @Override
    public PokedUserPage loadLocal() {
        return null;
    }

    @Override
    public PokedUserPage loadNet(String param) throws Exception {
        return RecommendAuthorClient.fetchPokedList(LoginManager.getUserId(), param);
    }

    @Override
    protected boolean checkHasMore(PokedUserPage data) {
        return data != null && data.hasNext;
    }

    @Override
    protected boolean checkValidResponse(PokedUserPage data) {
        return data != null;
    }

    @Override
    protected int getLoadedCount(PokedUserPage data) {
        return data == null ? 0 : data.items.size();
    }

    @Override
    protected String getLastId() {
        return lastId;
    }

    @Override
    protected void updateAdapterData(CommonPageAdapter<PokedUserPage.PokedItem> adapter, PokedUserPage data, boolean isRefresh, boolean isFromNet) {
        lastId = data.lastId;
        adapter.updateDataAndNotify(data.items, isRefresh);
    }

    /** PokedHolder's tap hands on the user's id. */
    @Override
    public void onHolderChildItemEvent(BaseRecyclerViewHolder<PokedUserPage.PokedItem> holder, int childItemPosition, Object data, int id) {
        AuthorDetailActivity.startSubscription(getActivity(), getPVEPage(), null, (String) data, null);
    }

    @Override
    protected String getPVEPage() {
        return "/Poked";
    }
}
