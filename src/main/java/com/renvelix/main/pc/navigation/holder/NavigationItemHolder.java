package com.renvelix.main.pc.navigation.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.renvelix.main.pc.navigation.NavigationItem;
import com.renvelix.main.pc.navigation.NavigationTipHelper;
import com.talnero.core.utils.ui.ClickUtils;
import com.talnero.sdkfeedback.FeedbackUnreadManager;
import com.talnero.unread.UnreadManager;

import video.watchit.R;

public class NavigationItemHolder extends NavigationBaseHolder<NavigationItem>
        implements FeedbackUnreadManager.OnFeedbackUnreadListener, UnreadManager.OnUnreadStateChangedListener {
    private final ImageView mView;
    public TextView mName;
    public View mTip;
    public TextView mTipDescTv;

    public NavigationItemHolder(ViewGroup viewGroup, RequestManager imageLoader) {
        this(viewGroup, R.layout.oj, imageLoader);
    }

    public NavigationItemHolder(ViewGroup viewGroup, int i, RequestManager imageLoader) {
        super(viewGroup, i, imageLoader);
        this.mView = (ImageView) getView(R.id.aeu);
        this.mName = (TextView) getView(R.id.aew);
        this.mTip = getView(R.id.aey);
        this.mTipDescTv = (TextView) getView(R.id.aez);
        this.itemView.setOnClickListener(view -> {

            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            NavigationItem data = getData();
            if (data != null && "tip_navi_tag_subscribe".equals(data.getKey()) && this.mTip.getVisibility() == View.VISIBLE) {
                this.mTip.setVisibility(View.GONE);
            }
            if (getOnHolderItemClickListener() != null) {
                getOnHolderItemClickListener().onHolderChildViewEvent(NavigationItemHolder.this, 1);
            }
        });
    }

    @Override
    public void onBindViewHolder(NavigationItem data) {
        super.onBindViewHolder(data);
        if (data == null) {
            return;
        }
        setNavigationName(data, this.mName);
        loadNavigationIcon(data, this.mView);
        if ("tip_navi_feedback".equals(data.getKey())) {
            FeedbackUnreadManager.getInstance().addListener(this);
        }
        if ("tip_navi_tag_subscribe".equals(data.getKey())) {
            UnreadManager.getInstance().addListener(UnreadManager.Type.HashTag, this);
        }
        boolean showTip = NavigationTipHelper.shouldShowTip(data.getKey());
        this.mTip.setVisibility(showTip ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(data.getDescription())) {
            this.mTipDescTv.setText(data.getDescription());
            this.mTipDescTv.setTextColor(-1);
            this.mTipDescTv.setBackgroundResource(R.drawable.a5p);
            this.mTipDescTv.setVisibility(View.VISIBLE);
            this.mTip.setVisibility(View.GONE);
            return;
        }
        this.mTipDescTv.setVisibility(View.GONE);
    }

    @Override
    public void onFeedbackUnreadChanged(boolean feedbackUnread, boolean paymentUnread) {
        if (feedbackUnread || paymentUnread) {
            View view = this.mTip;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            View view2 = this.mTip;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onUnbindViewHolder() {
        super.onUnbindViewHolder();
        NavigationItem data = getData();
        if (data != null) {
            if ("tip_navi_feedback".equals(data.getKey())) {
                FeedbackUnreadManager.getInstance().removeListener(this);
            }
            if ("tip_navi_tag_subscribe".equals(data.getKey())) {
                UnreadManager.getInstance().removeListener(UnreadManager.Type.HashTag, this);
            }
        }
    }

    @Override
    public void onUnreadStateChanged(UnreadManager.Type type, boolean hasUnread) {
        if (type != UnreadManager.Type.HashTag) {
            return;
        }
        if (hasUnread) {
            View view = this.mTip;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        View view2 = this.mTip;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
    }
}
