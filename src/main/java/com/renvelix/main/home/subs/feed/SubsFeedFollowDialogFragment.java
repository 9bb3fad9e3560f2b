/*
 * Shows a dialog listing AccountCards that can be followed together, with every card checked when
 * it opens. onViewCreated first runs initView, which builds the adapter and the batch follow bar,
 * then initData, which checks every card through handleSelectAll. That order is required because
 * handleSelectAll uses the adapter. The bind and click listeners are field objects holding this
 * fragment, and they are attached to the adapter when it is created. The account list passed in is
 * changed in place, and batchView is updated with the number of checked cards whenever the
 * selection changes.
 */
package com.renvelix.main.home.subs.feed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.renvelix.main.home.subs.adapter.SubFeedFollowDialogAdapter;
import com.renvelix.main.home.subs.model.AccountCard;
import com.renvelix.main.home.subs.model.CheckOrFollowModel;
import com.renvelix.main.home.subs.model.Style;
import com.renvelix.main.home.widgets.BatchFollowLayout;
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.UiExtensionsKt;
import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.stats.StatsInfo;
import com.talnero.widget.dialog.base.BaseDialogFragment;

import funu.StatsReporter;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

public class SubsFeedFollowDialogFragment extends BaseDialogFragment implements View.OnClickListener{
    private RequestManager mRequestManager;
    private List<AccountCard> mList;
    private RecyclerView recyclerView;
    private SubFeedFollowDialogAdapter subFeedFollowDialogAdapter;

    private BatchFollowLayout batchView;

    /**
     * The list is kept by reference, so the checked flags set later are visible to whoever passed
     * it in.
     */
    public SubsFeedFollowDialogFragment(RequestManager requestManager, List<AccountCard> list) {
        mList = list;
        mRequestManager = requestManager;
    }

    FollowAccountsCallback mFollowCallBack;
    StatsInfo              mStateInfo;

    /**
     * These are created while the fragment is constructed, so they exist before initView hands
     * them to the adapter.
     */
    SubFeedFollowDialogAdapter.BasicItemBindListener onBindBasicItemListener = new FollowAdapterBindListener(this);

    HolderItemClickListener onHolderChildEventListener = new FollowChildViewListener(this);

    /**
     * Every card is checked, and mList is refilled from a separate copy. Clearing mList first does
     * not lose the cards, and their order stays the same. With 5 cards, the adapter is refreshed
     * and the bar gets updateBatchFollow(5, 5).
     */
    final void handleSelectAll() {
        List<AccountCard> select = new ArrayList<>();
        for(AccountCard cardItem : mList) {
            cardItem.setChecked(true);
            select.add(cardItem);
        }
        if(mList != null && mList.size() > 0) {
            mList.clear();
            mList.addAll(select);
        }
        subFeedFollowDialogAdapter.updateDataAndNotify(mList, true);
        if (batchView != null) batchView.updateBatchFollow(mList.size(), mList.size());
    }

    /**
     * This mirrors handleSelectAll but clears every flag. With 5 cards, the bar gets
     * updateBatchFollow(0, 5).
     */
    final void handleUnSelectAll() {
        List<AccountCard> unselect = new ArrayList<>();
        for(AccountCard cardItem : mList) {
            cardItem.setChecked(false);
            unselect.add(cardItem);
        }
        if(mList != null && mList.size() > 0) {
            mList.clear();
            mList.addAll(unselect);
        }
        subFeedFollowDialogAdapter.updateDataAndNotify(mList, true);
        batchView.updateBatchFollow(0, mList.size());
    }

    /**
     * A fresh StatsInfo is made each time the view is created, and then every card is checked.
     */
    private void initData() {
        mStateInfo = new StatsInfo();
        handleSelectAll();
    }

    /**
     * The batch follow layout is added only when a CheckOrFollowModel exists. Without one,
     * batchView stays null, and the select handler then skips updating it.
     */
    private void initView(View v) {
        v.findViewById(R.id.w9).setOnClickListener(this);
        v.findViewById(R.id.ao3).setOnClickListener(this);
        v.findViewById(R.id.a34).setOnClickListener(this);

        // The adapter is created and given both listeners before it is attached to the
        // RecyclerView, so every holder receives the click listener.
        recyclerView=v.findViewById(R.id.am4);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        subFeedFollowDialogAdapter = new SubFeedFollowDialogAdapter(mRequestManager);
        subFeedFollowDialogAdapter.setOnBindBasicItemListener(onBindBasicItemListener);
        subFeedFollowDialogAdapter.setItemClickListener(onHolderChildEventListener);
        recyclerView.setAdapter(subFeedFollowDialogAdapter);

        LinearLayout lBatchFollow=v.findViewById(R.id.a7o);

        CheckOrFollowModel mCheckModel=CheckOrFollowModel.Factory.getInstance(getActivity());
        if(mCheckModel==null) return;

            // The bar gets style D, a rounded rectangle background with a radius from dimen lo, a
            // height from dimen lt and the full container width. It is then added to container
            // a7o.
            batchView = new BatchFollowLayout(mContext, Style.D, new FollowDialogActionListener(this, mCheckModel));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            float radius = UiExtensionsKt.getDimenPixelSize(R.dimen.lo);
            drawable.setCornerRadius(radius);
            batchView.setBackground(drawable);

            int height = UiExtensionsKt.getDimenPixelSize(R.dimen.lt);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            param.gravity = Gravity.CENTER;
            int id = R.id.ats;
            batchView.setId(id);
            lBatchFollow.addView(batchView, param);
    }

    /**
     * Null or empty ids return "/m_subs" unchanged. The id "abc" returns "/m_subs/abc".
     */
    public String getStatsPageWithAppendId(String id) {
        if (TextUtils.isEmpty(id)) {
            return getStatsPage();
        } else {
            return getStatsPage() + '/' + id;
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both w9 and a34 dismiss the dialog, but only a34 reports the "/m_subs/pop/close" click
        // before doing so.
        if (id == R.id.w9) {
            dismiss();
        } else if (id == R.id.a34) {
            ClickStatsBean clickStatsBean = new ClickStatsBean(getActivity());
            clickStatsBean.path = "/m_subs/pop/close";
            StatsReporter.report(clickStatsBean);
            dismiss();
        }
    }

    public String getStatsPage() {
        return "/m_subs";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.wo, container, false);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tapping outside cancels the dialog. The window is widened to the display width, keeps
        // its current height and gets the colour du as its background.
        if (getDialog() != null && getActivity() != null) {
            getDialog().setCanceledOnTouchOutside(true);
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            getDialog().getWindow().setLayout(metrics.widthPixels, getDialog().getWindow().getAttributes().height);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.du)));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    /**
     * Stores the callback in the package-visible field mFollowCallBack.
     */
    public void setFollowCallBack(FollowAccountsCallback callBack) {
        this.mFollowCallBack = callBack;
    }
}
