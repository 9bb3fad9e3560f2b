/*
 * Full-screen dialog fragment with a five-column grid of share targets built from an SZItem. Below
 * it is a row of five fixed slots for operation items: save, download settings, not interested and
 * report. Which items appear depends on the item's download state and the hasReport flag. Choices
 * and dismissal go to an OperateCallback through small listener classes. show() adds the fragment
 * under the tag "menu_dialog", which disMiss() looks up. It also closes when HomeStateModel's
 * hideMenuDialog value turns true.
 */
package com.talnero.minivideo.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnero.base.fragment.transaction.FragmentAllowStateLossTransaction;
import com.talnero.entity.item.SZItem;
import com.talnero.minivideo.widget.adapter.VideoShareAdapter;
import com.talnero.video.stagger.model.HomeStateModel;
import com.talnero.widget.dialog.base.BaseActionDialogFragment;
import com.talnero.widget.dialog.share.ShareEntryProvider;
import com.talnero.widget.dialog.share.entry.SocialShareEntry;

import funu.FollowChecker;
import funu.MiniDetailShareABTest;
import funu.ShareContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import video.watchit.R;

/**
 * 分享和更多操作的弹窗
 */
public class VideoOperateDialogFragment extends BaseActionDialogFragment {

    private final ArrayList<OperateItem> operateItemList = new ArrayList<>();
    /**
     * View ids of the operation slots; slot i shows item i of operateItemList, and slots with no
     * matching item are made invisible.
     */
    private final int[] operateItemIds = {
            R.id.a1l,
            R.id.a1m,
            R.id.a1n,
            R.id.a1o,
            R.id.a1p};

    private final SZItem mSZItem;

    private RecyclerView mRecyclerView;
    private VideoShareAdapter mShareAdapter;
    /**
     * A value of 1 limits the dialog to the share grid and bottom bar; any other value reveals the
     * operation slots.
     */
    private int mClickType;
    private final boolean hasReport;

    /**
     * May be null, as with the no-argument constructor; onDismiss checks for that before calling
     * it.
     */
    final OperateCallback mOperateCallback;

    public VideoOperateDialogFragment(SZItem szItem, String pveCur, boolean hasReport, OperateCallback operateCallback, int clickType) {
        mOperateCallback = operateCallback;
        mSZItem = szItem;
        mPveCur = pveCur;
        mClickType = clickType;
        this.hasReport = hasReport;
    }

    /**
     * Used by the framework when it recreates the fragment; the dialog then has no item and no
     * callback.
     */
    public VideoOperateDialogFragment() {
        // With no item and hasReport false, initData adds nothing and getShareList returns an
        // empty list, so the grid is empty and every slot is invisible.
        this(null, null, false, null, 0);
    }

    /**
     * Does nothing unless the context is a FragmentActivity and the fragment tagged "menu_dialog"
     * is of this type. Dismissing allows state loss, so it also works after the activity's state
     * is saved.
     */
    public static void disMiss(Context context) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }

        FragmentActivity activity = (FragmentActivity) context;
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("menu_dialog");

        if (fragment instanceof VideoOperateDialogFragment) {
            ((VideoOperateDialogFragment) fragment).dismissAllowingStateLoss();
        }
    }


    /**
     * share entry
     */
    private List<SocialShareEntry> getShareList() {

        // Without an item there is nothing to share, so no entries are built.
        if (mSZItem == null) {
            return Collections.emptyList();
        }

        ShareContent.ShareContentBuilder shareContentBuilder = new ShareContent.ShareContentBuilder();
        shareContentBuilder.setTitle(mSZItem.getShareTitle());
        shareContentBuilder.setUrl(mSZItem.getShareUrl());
        ShareContent shareContent = shareContentBuilder.build();

        // Entries are built for the package lists supplied by MiniDetailShareABTest, using the
        // item's share title and URL.
        List<SocialShareEntry> shareListTofilter = ShareEntryProvider.buildShareEntriesForPackages(
                getContext(), shareContent, MiniDetailShareABTest.getDefaultShareVideoTypes(true),
                MiniDetailShareABTest.getMorePackages());
        // When the item cannot be downloaded, entries for one fixed package name are dropped and
        // the rest keep their order. equals is called on the literal, so an entry with a null
        // package name is kept.
        if (!mSZItem.isSupportDownload()) {
            List<SocialShareEntry> filterShareList = new ArrayList<>();
            for (SocialShareEntry socialShareEntry : shareListTofilter) {
                if (!"com.lenovo.anyshare.gps".equals(socialShareEntry.getPackageName())) {
                    filterShareList.add(socialShareEntry);
                }
            }
            return filterShareList;
        }
        return shareListTofilter;
    }


    /**
     * Content of one operation slot. key names the action; only "save" is matched in this class.
     * iconRes and textRes are the slot's icon and label resources.
     */
    static class OperateItem {
        String key;
        int iconRes;
        int textRes;

        OperateItem(String key, int iconRes, int textRes) {
            this.key = key;
            this.iconRes = iconRes;
            this.textRes = textRes;
        }
    }

    /**
     * The order of adds sets slot order. Example: a downloadable item not yet downloaded, with
     * hasReport true, fills slots 0 to 3 with save, download_setting, not_interest and report,
     * leaving slot 4 invisible.
     */
    private void initData() {
        if (mSZItem != null && mSZItem.isSupportDownload()) {
            operateItemList.add(new OperateItem("save", R.drawable.k1, R.string.jy));
        }
        if (mSZItem != null && mSZItem.getDownloadedItem() == null) {
            operateItemList.add(new OperateItem("download_setting", R.drawable.jy, R.string.a4u));
        }
        if (hasReport) {
            operateItemList.add(new OperateItem("not_interest", R.drawable.jz, R.string.agh));
            operateItemList.add(new OperateItem("report", R.drawable.k0, R.string.jt));
        }
    }

    private void initShareView(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.arp);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 5);
        mRecyclerView.setLayoutManager(manager);

        //设置分享入口数据
        mShareAdapter = new VideoShareAdapter(getShareList());

        // 设置分享入口点击事件
        mShareAdapter.setOnShareClickListener(new ShareEntryClickListener(this));
        //设置分享adapter
        mRecyclerView.setAdapter(mShareAdapter);
    }

    private void initView(View rootView) {
        initShareView(rootView);

        View bottomBar = rootView.findViewById(R.id.qc);
        // The bottom bar gets its DismissClickListener before the click-type check, so it is wired
        // for every click type.
        bottomBar.setOnClickListener(new DismissClickListener(this));

        if (mClickType == 1) {
            return;
        }

        View otherOperate = rootView.findViewById(R.id.adk);
        // The other-operations area is made visible only here, past the click-type check.
        otherOperate.setVisibility(View.VISIBLE);
        // 遍历所有操作区域的Item
        for (int i = 0; i < operateItemIds.length; i++) {
            View operateView = rootView.findViewById(operateItemIds[i]);
            if (i >= operateItemList.size()) {
                // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
                operateView.setVisibility(View.INVISIBLE);
            } else {
                operateView.setVisibility(View.VISIBLE);
                // 填充Item的设置内容
                OperateItem operateItem = operateItemList.get(i);
                ImageView preIcon = operateView.findViewById(R.id.a23);
                preIcon.setImageResource(operateItem.iconRes);
                TextView txt = operateView.findViewById(R.id.a28);
                txt.setText(getString(operateItem.textRes));
                // 设置Item的点击监听
                operateView.setTag(operateItem);
                operateView.setOnClickListener(itemClickListener);
                // 下载项需要单独检查其状态
                if (TextUtils.equals("save", operateItem.key)) {
                    // Runs a FollowChecker check on the item and hands the save slot's icon to the
                    // DownloadStateListener that receives the result.
                    FollowChecker.check(mSZItem, true, new DownloadStateListener(this, preIcon));
                }
            }
        }
    }

    /**
     * context must be a FragmentActivity, or the cast throws ClassCastException. The transaction
     * is wrapped in FragmentAllowStateLossTransaction, and "menu_dialog" is the tag disMiss looks
     * up.
     */
    public static VideoOperateDialogFragment show(Context context,
                                                  SZItem szItem,
                                                  String pveCur, boolean hasReport, int clickType, OperateCallback operateCallback) {

        VideoOperateDialogFragment fragment = new VideoOperateDialogFragment(szItem, pveCur, hasReport, operateCallback, clickType);
        FragmentActivity activity = (FragmentActivity) context;
        FragmentTransaction transaction = new FragmentAllowStateLossTransaction(activity.getSupportFragmentManager().beginTransaction());
        fragment.show(transaction, "menu_dialog");
        return fragment;
    }

    @Override
    public boolean isShowing() {
        // False before the dialog exists and once it is no longer showing.
        return (getDialog() != null && getDialog().isShowing());
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // On API 21 and later, the status bar stops being translucent and the window draws the
            // system bar backgrounds itself.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fb, container, false);
        // On first creation initData has not run yet, so the list is empty here and every slot
        // starts invisible. onViewCreated then fills the list and runs initView again.
        initView(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOperateCallback != null) {
            mOperateCallback.onDismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            // The fragment is the lifecycle owner, so the observation ends when the fragment is
            // destroyed.
            HomeStateModel.get(getActivity()).hideMenuDialog().observe(this, new DialogHideObserver(this));
        }

        // initData must run before this second initView so the slots receive the items.
        initData();
        initView(view);
    }

    /**
     * 检查下载状态并交给回调处理
     */
    final void handleDownloadAction() {
        // Uses the same FollowChecker check as the save slot, but hands the result to a
        // DownloadStateCallback on this fragment instead of an icon listener.
        FollowChecker.check(mSZItem, true, new DownloadStateCallback(this));
    }


    /**
     * 操作项的点击分发
     */
    private final View.OnClickListener itemClickListener = new OperateItemClickListener(this);


    /**
     * Receives the dialog's share and operation choices and its dismissal.
     */
    public interface OperateCallback {
        void onSaveClick();

        void onSaveResult(boolean isSuccess);

        void onDownloadSettingClick();

        /**
         * 不再感兴趣
         */
        void onNotInterestClick();

        void onReportClick();

        /**
         * 分享
         */
        void onShareEntryClick(SocialShareEntry socialShareEntry);

        void onDismiss();
    }


}
