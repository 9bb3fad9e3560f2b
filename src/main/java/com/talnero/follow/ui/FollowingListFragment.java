/*
 * Shows a paged list of the accounts an author follows, with a hashtag header that is switched on
 * only when the author has tags. The author id and name arrive as fragment arguments. onCreate
 * fetches an activity-scoped FollowViewModel; onViewCreated asks it whether tags exist and lets
 * its LiveData drive HasTagsObserver, which enables the adapter header. Header clicks return
 * through onHolderChildViewEvent as type 20138 and open the tag management screen, while each page
 * of accounts is loaded through SubscriptionRmi.
 */
package com.talnero.follow.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowViewModel;
import com.talnero.follow.ui.adapter.FollowingListAdapter;
import com.talnero.hashtag.subscribe.SubscribeTagManageActivity;
import com.talnero.relation.RelationFragment;
import com.talnero.rmi.SubscriptionRmi;

import funu.StatsReporter;

import java.util.ArrayList;
import java.util.List;

public class FollowingListFragment extends RelationFragment {

    /**
     * Scoped to the host activity, so other fragments of that activity share it; it stays null if
     * there is no activity in onCreate.
     */
    private FollowViewModel mViewModel;

    private String mAuthorId;
    private String mAuthorName;

    @Override
    protected CommonPageAdapter<SZSubscriptionAccount> createAdapter() {
        FollowingListAdapter adapter = new FollowingListAdapter(getRequestManager());
        adapter.setHeaderClickListener(this);
        return adapter;
    }

    /**
     * Gives a path per position, e.g. position 3 yields /author/followlist/3.
     */
    @Override
    public String getCustomPve(int localPosition) {
        return "/author/followlist/" + localPosition;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            mAuthorId = getArguments().getString("author_id");
            mAuthorName = getArguments().getString("author_name");
        }
        final FragmentActivity ownerActivity = getActivity();
        if (ownerActivity != null) {
            mViewModel = new ViewModelProvider(ownerActivity).get(FollowViewModel.class);
        }
    }

    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder<SZSubscriptionAccount> viewHolder, int type) {
        // 20138: hashtag header clicked
        if (type == 20138 && getActivity() != null) {
            // The getActivity check above means requireActivity returns rather than throws; a
            // click stat is reported after the screen is opened.
            SubscribeTagManageActivity.openActivity(requireActivity(), mAuthorName, mAuthorId, getPVEPage());

            ClickStatsBean clickStatsBean = new ClickStatsBean(getContext());
            clickStatsBean.path = "/author/tag_list/x";
            StatsReporter.reportClick(clickStatsBean);
        } else {
            super.onHolderChildViewEvent(viewHolder, type);
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FollowViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // The check starts before observing; LiveData hands the latest value to a new
            // observer, so a result that arrives in between is still delivered.
            viewModel.checkHasTags(mAuthorId, mReferrer);
            viewModel.getHasTagsLD().observe(getViewLifecycleOwner(), new HasTagsObserver(this));
        }
    }

    @Override
    public List<SZSubscriptionAccount> loadNet(String lastId) throws Exception {
        ArrayList<SZSubscriptionAccount> accounts = new ArrayList<>();
        // The call fills accounts in place and returns whether more pages exist; the cursor comes
        // from getLastId() together with the page index.
        mHasMore = SubscriptionRmi.confirmSubscribe(accounts, mAuthorId, getLastId(), mReferrer, getPageIndex(), false);
        return accounts;
    }

    @Override
    protected String getPVEPage() {
        return "/Subscription";
    }

    @Override
    protected String getPortalPrex() {
        return "FollowingList_";
    }

    @Override
    protected String getStatsPage() {
        return "subscription";
    }
}
