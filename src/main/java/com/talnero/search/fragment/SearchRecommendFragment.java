/*
 * Shows search recommendations in a RecyclerView. Data arrives through updateRecommendData; if the
 * view does not exist yet, the bean is kept in mSearchRecommendBean and replayed from
 * onViewCreated once the adapter is attached.
 */
package com.talnero.search.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnero.base.fragment.BaseFragment;
import com.talnero.search.bean.SearchRecommendBean;
import com.talnero.search.fragment.adapter.SearchRecommendAdapter;

import funu.RecommendDataListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import video.watchit.R;

public class SearchRecommendFragment extends BaseFragment implements RecommendDataListener {
    private SearchRecommendAdapter mAdapter;

    /**
     * Pending bean, set only while the view is not created; onViewCreated clears it before
     * replaying it.
     */
    private SearchRecommendBean mSearchRecommendBean;

    private String mPortal;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPortal = bundle.getString("portal");
        }
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.vd;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.am1);
        // With clipToPadding off, the top padding set next leaves a gap that list items can scroll
        // into.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.gd), 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SearchRecommendAdapter();
        mAdapter.setItemClickListener(new SearchRecommendClickListener(this));
        recyclerView.setAdapter(mAdapter);
        if (mSearchRecommendBean != null) {
            // Clear the pending data first, so the same-data check below does not skip it.
            SearchRecommendBean pendingBean = mSearchRecommendBean;
            mSearchRecommendBean = null;
            updateRecommendData(pendingBean);
        }
    }

    @Override
    public void updateRecommendData(SearchRecommendBean searchRecommendBean) {
        // Before the view exists only the latest bean is kept; an earlier pending one is
        // overwritten.
        if (!isViewCreated()) {
            mSearchRecommendBean = searchRecommendBean;
            return;
        }

        // A null bean clears the list by passing an empty list.
        if (searchRecommendBean == null) {
            mAdapter.updateDataAndNotify(new ArrayList<>(), true);
            return;
        }
        // A bean that is the same reference as the stored one is not pushed again.
        if (mSearchRecommendBean == searchRecommendBean) return;
        if (mAdapter != null) {
            mAdapter.updateDataAndNotify(searchRecommendBean.getList(), true);
        }
    }


    /**
     * Fresh map carrying only the portal, read by the click listener for its stats.
     */
    final LinkedHashMap<String, String> getStatsExtras() {
        LinkedHashMap<String, String> extras = new LinkedHashMap<>();
        extras.put("portal", mPortal);
        return extras;
    }
}
