/*
 * Extends StaggeredVideoCardHolder with a label row that shows either a hot-insert icon or the
 * item's reason text. Two checks on the bound item, isHotRelatedInsert and isHaveReason, drive the
 * subclass hooks: when either holds, the author info and title more icon are hidden and the more
 * anchor moves to the label's own icon. The label views are looked up in init and used by
 * onBindViewHolder. A hot-insert item wins over a reason when both are set.
 */
package com.talnero.video.stagger.viewholder.adtest;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.RequestManager;
import com.talnero.core.utils.ui.ClickUtils;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.video.stagger.viewholder.StaggeredVideoCardHolder;

import video.watchit.R;

// 带文字标签的视频卡片
public class StaggerVideoCardWithLabelHolder extends StaggeredVideoCardHolder {

    private View mLabelInfoContainer;
    private ImageView mLabelMore;
    private TextView mLabelText;

    // 默认布局
    public StaggerVideoCardWithLabelHolder(ViewGroup parent/* RecyclerView */, String mPortal, RequestManager requestManager, boolean isAppendTab) {
        this(parent, R.layout.t5, mPortal, requestManager, isAppendTab);
    }

    public StaggerVideoCardWithLabelHolder(ViewGroup parent, int layout, String mPortal, RequestManager requestManager, boolean isAppendTab) {
        super(parent, layout, mPortal, requestManager, isAppendTab);
    }

    @Override
    protected boolean showHotInsertRelated() {
        // Always false here; this holder marks hot-insert items in its own label row in
        // onBindViewHolder.
        return false;
    }

    @Override
    protected boolean showTitleMore(boolean isTitleShow) {
        // The title more icon needs the superclass's consent and is also hidden whenever the label
        // row is in use, since the label carries its own more icon.
        return super.showTitleMore(isTitleShow) && !isHotRelatedInsert() && !isHaveReason();
    }

    // 是否显示作者信息
    @Override
    protected boolean showAuthInfo() {
        return !isHotRelatedInsert() && !isHaveReason();
    }

    @Override
    protected boolean showFollowingLogo() {
        return false;
    }

    // 是否有原因
    private boolean isHaveReason() {
        SZItem basicData = getBasicData();
        // 为空 为false
        boolean flag = basicData != null && !TextUtils.isEmpty(basicData.getReason());
        return flag;
    }

    // 是否显示热门插入
    private boolean isHotRelatedInsert() {
        SZItem items = getBasicData();
        boolean showRelated = items != null && items.isHotInsertRelated();
        return showRelated;
    }

    // 有原因标签或热门插入时使用标签的 more 图标
    @Override
    public View getMoreAnchorView() {
        // The condition matches showTitleMore and showAuthInfo, so the anchor is the label icon
        // whenever the label row replaces the title more icon.
        if (isHaveReason() || isHotRelatedInsert()) {
            return this.mLabelMore;
        }

        return super.getMoreAnchorView();
    }

    // 初始化原因标签和 more 图标
    @Override
    protected void init(String mPortal) {
        // The base holder's init runs first; then the label views are looked up and kept for
        // onBindViewHolder, and the label icon forwards clicks through LabelClickListener.
        super.init(mPortal);
        mLabelInfoContainer = getView(R.id.a8r);
        mLabelText = (TextView) getView(R.id.a4x);
        mLabelMore = (ImageView) getView(R.id.a47);
        mLabelMore.setOnClickListener(new LabelClickListener(this));
    }

    // 视频卡绑定数据
    @Override
    public void onBindViewHolder(SZContentCard card) {
        super.onBindViewHolder(card);

        SZItem item = getBasicData();
        // With no basic item the label views are left untouched.
        if (item == null) {
            return;
        }
        if (item.isHotInsertRelated()) {
            mLabelInfoContainer.setVisibility(View.VISIBLE);
            // The hot-insert label shows only an icon: text cleared, side padding zeroed and
            // background removed, undoing any reason styling from an earlier bind of this recycled
            // view.
            mLabelText.setText("");
            mLabelText.setPadding(0, mLabelText.getPaddingTop(), 0, mLabelText.getPaddingBottom());

            ViewCompat.setBackground(mLabelText, null);
            ClickUtils.setCompoundDrawable(mLabelText, ContextCompat.getDrawable(mLabelText.getContext(), R.drawable.a1v), 0);
        } else {
            String reason = item.getReason();
            if (TextUtils.isEmpty(reason)) {
                // A null or empty reason hides the whole label row.
                mLabelInfoContainer.setVisibility(View.GONE);
            } else {
                // Reason labels get the jc background, no compound drawable and side padding of
                // the lb dimension, each set explicitly because a hot-insert bind may have changed
                // them.
                ViewCompat.setBackground(mLabelText, ContextCompat.getDrawable(mLabelText.getContext(), R.drawable.jc));
                ClickUtils.setCompoundDrawable(mLabelText, null, 0);
                mLabelInfoContainer.setVisibility(View.VISIBLE);
                mLabelText.setText(reason);
                int px_16 = mLabelText.getContext().getResources().getDimensionPixelSize(R.dimen.lb);
                mLabelText.setPadding(px_16, mLabelText.getPaddingTop(), px_16, mLabelText.getPaddingBottom());
            }
        }
    }

}
