/*
 * Displays a live-stream card in the subscription feed. The constructor inflates the layout, sets
 * a white rounded background and wires author, card and more-options clicks to holder events 8, 10
 * and 20. Binding first clears every text and the cover, then fills the title and start time from
 * a LiveInfoBean in the item's extra data, the author name and avatar from the subscription
 * account, and the cover image. Animations started on bind are stopped or reset in
 * onUnbindViewHolder.
 */
package com.renvelix.main.home.subs.feed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.privoro.liveapi.LiveInfoBean;
import com.talnero.UiExtensionsKt;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.core.utils.ui.ViewStateUtils;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.imageloader.ImageLoader;
import com.talnero.siplayer.component.view.LiveTagView;
import com.talnero.video.feed.holder.view.SubsAvatarViewWithImageScale;

import funu.DurationFormatter;
import funu.MenuAnchorHolder;

import video.watchit.R;

/**
 * Exposes the more-options icon through getMenuAnchorView as the anchor for its menu.
 */
public class SubsLiveCardViewHolder extends BaseRecyclerViewHolder<SZContentCard> implements MenuAnchorHolder {

    private final SubsAvatarViewWithImageScale mAvatarWithScale;
    private final TextView mLiveTitle;
    private final TextView mAuthorName;
    private final TextView mPublishTime;
    private final ImageView mCoverView;
    private final LiveTagView mLiveTagView;
    private final ImageView mMoreOptions;
    /**
     * Passed to ImageLoader together with the cover URL on each bind.
     */
    private final String mPortal;

    public SubsLiveCardViewHolder(ViewGroup parent, String portal, RequestManager requestManager) {
        super(parent, R.layout.nf, requestManager);

        // The background is built in code with a white fill and a size taken from a dimension
        // resource.
        itemView.setBackground(UiExtensionsKt.createRoundRectDrawable(
                Color.WHITE,
                0,
                0,
                itemView.getContext().getResources().getDimensionPixelSize(R.dimen.lo)
        ));

        mLiveTagView =  itemView.findViewById(R.id.a85);
        mAvatarWithScale = itemView.findViewById(R.id.b18);
        mCoverView = itemView.findViewById(R.id.n7);
        mLiveTitle = itemView.findViewById(R.id.b26);
        mAuthorName = itemView.findViewById(R.id.b1a);
        mPublishTime = itemView.findViewById(R.id.al0);
        mMoreOptions = itemView.findViewById(R.id.adr);

        // 8: author clicked
        View.OnClickListener onAuthorClicked = v2 -> {
            // Rapid repeat clicks are dropped, and with no listener set the click does nothing.
            if (ViewStateUtils.isFastClick(v2)) return;

            if (getOnHolderItemClickListener() != null) {
                getOnHolderItemClickListener().onHolderChildViewEvent(this, 8);
            }
        };
        mAuthorName.setOnClickListener(onAuthorClicked);
        mAvatarWithScale.setOnClickListener(onAuthorClicked);
        mPortal = portal;
        // 10: card clicked
        itemView.findViewById(R.id.n5).setOnClickListener((v1 -> {
            if (getOnHolderItemClickListener() != null) {
                getOnHolderItemClickListener().onHolderChildViewEvent(this, 10);
            }
        }));
        // 20: more options clicked
        mMoreOptions.setOnClickListener(v -> {
            if (ViewStateUtils.isFastClick(v)) return;

            if (getOnHolderItemClickListener() != null) {
                getOnHolderItemClickListener().onHolderChildViewEvent(this, 20);
            }
        });
    }

    @Override
    public View getMenuAnchorView() {
        return mMoreOptions;
    }

    @Override
    public void onUnbindViewHolder() {
        super.onUnbindViewHolder();
        if (mLiveTagView != null) {
            mLiveTagView.stopAnimation();
        }

        if (mAvatarWithScale != null) {
            mAvatarWithScale.resetAnimation();
        }
    }

    @Override
    public void onBindViewHolder(SZContentCard item) {
        super.onBindViewHolder(item);
        // Clearing first keeps a recycled holder from showing the previous card's text and cover
        // when this bind returns early.
        mLiveTitle.setText("");
        mPublishTime.setText("");
        mAuthorName.setText("");
        mCoverView.setImageDrawable(null);
        // Without an item and a subscription account, the holder shows only the cleared views.
        if (item == null
                || item.getItem() == null
                || item.getItem().getSubscriptionAccount() == null) {
            return;
        }

        SZItem szItem = item.getItem();

        // With no extra data, the method returns before setting the author name, avatar or cover
        // and before starting any animation.
        if (item.getItem().getExtraData() == null) return;

        Object extraH = item.getItem().getExtraData();
        // Title and start time are set only when the extra data is a LiveInfoBean. For any other
        // type, those views stay empty.
        if (extraH instanceof LiveInfoBean) {
            LiveInfoBean liveItem =  (LiveInfoBean) extraH;

            mLiveTitle.setText(TextUtils.isEmpty(liveItem.title) ? "" : liveItem.title);
            mPublishTime.setText(DurationFormatter.formatTime(liveItem.startTsp));
        }

        SZSubscriptionAccount account = szItem.getSubscriptionAccount();
        if (mLiveTagView != null) {
            // Started on every full bind; onUnbindViewHolder is what stops it.
            mLiveTagView.startAnimation();
        }
        mAuthorName.setText(TextUtils.isEmpty(account.getName()) ? "" : account.getName());

        mAvatarWithScale.loadAvatar(account.getAvatarUrl(), getRequestManager());
        mAvatarWithScale.startAnimation();

        ImageLoader.loadImage(getRequestManager(),
                szItem.getThumbUrl(),
                mCoverView,
                mPortal);
    }

}
