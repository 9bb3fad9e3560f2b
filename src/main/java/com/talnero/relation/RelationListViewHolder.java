/*
 * Shows one subscription account per list row: avatar, name, description, and a follow button that
 * is hidden for the logged-in user's own account. While a row is bound, it is registered with the
 * FollowManager singleton under the account id, and it is removed again on unbind. Follow progress
 * and status events from that manager are applied only when they match the bound account. Taps on
 * the follow button go to the holder's item click listener.
 */
package com.talnero.relation;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowManager;
import com.talnero.follow.ui.view.FollowStatusView;
import com.talnero.imageloader.ImageLoader;

import funu.LoginManager;

import video.watchit.R;

public class RelationListViewHolder extends BaseRecyclerViewHolder<SZSubscriptionAccount> implements FollowStatusView.FollowClickListener, FollowManager.FollowChangeListener<SZSubscriptionAccount> {
    private final ImageView mAvatar;
    private final TextView mName;
    private final TextView mDesc;
    private final FollowStatusView mFollowStatusView;
    /**
     * Resolved once in the constructor and reused as the avatar border color on every bind.
     */
    private final int mBorderColor;

    public RelationListViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.n3, requestManager);
        mAvatar = (ImageView) getView(R.id.e8);
        mName = (TextView) getView(R.id.dy);
        mDesc = (TextView) getView(R.id.dr);
        mFollowStatusView = (FollowStatusView) getView(R.id.vu);
        // The holder itself receives follow taps and forwards them in onFollowClick.
        mFollowStatusView.setFollowClickListener(this);
        mBorderColor = getContext().getResources().getColor(R.color.gn);
    }

    @Override
    public void onFollowClick() {
        // With no listener attached, a follow tap does nothing.
        if (getOnHolderItemClickListener() != null) {
            getOnHolderItemClickListener().onHolderChildViewEvent(this, 13);
        }
    }

    @Override
    public void onUnbindViewHolder() {
        // Unregisters with the bound account's id, the same key used in onBindViewHolder, so a
        // recycled row stops reacting to that account; it runs before the superclass unbind.
        FollowManager.getInstance().removeProgressListener(getData().getId(), this);
        super.onUnbindViewHolder();
    }

    @Override
    public void onBindViewHolder(SZSubscriptionAccount account) {
        super.onBindViewHolder(account);
        // A null or empty URL shows a fixed placeholder drawable; otherwise the image loads with a
        // placeholder, a 0.5f border and mBorderColor.
        if (TextUtils.isEmpty(account.getAvatarUrl())) {
            mAvatar.setImageResource(R.drawable.q2);
        } else {
            ImageLoader.loadWithBorder(getRequestManager(), account.getAvatarUrl(), mAvatar, R.drawable.q3, 0.5f, mBorderColor);
        }

        mName.setText(account.getName());
        String desc = account.getDescription();
        // A null or empty description is replaced with a fixed string resource.
        if(TextUtils.isEmpty(desc)) {
            desc = getContext().getString(R.string.d3);
        }
        mDesc.setText(desc);
        // No follow button for the current user's own account
        if(account.getId().equals(LoginManager.getUserId())) {
            mFollowStatusView.setVisibility(View.GONE);
        } else {
            mFollowStatusView.setVisibility(View.VISIBLE);
            mFollowStatusView.bindTag(account);
        }

        // Registered on every bind and paired with the removal in onUnbindViewHolder.
        FollowManager.getInstance().addProgressListener(account.getId(), this);
    }

    @Override
    public void showFollowProgress(SZSubscriptionAccount account) {
        // Events for any other account id are ignored, even though the listener is keyed by id.
        if(!getData().getId().equals(account.getId())) {
            return;
        }

        if(mFollowStatusView != null) {
            mFollowStatusView.showProgress();
        }
    }

    @Override
    public void updateFollowStatus(SZSubscriptionAccount account, Throwable e) {
        SZSubscriptionAccount data = getData();
        if(!data.getId().equals(account.getId())) {
            return;
        }
        // Only the follow flag is copied into the bound account before the view redraws its
        // status.
        data.setIsFollowed(account.isFollowed());
        if(mFollowStatusView != null) {
            mFollowStatusView.refreshStatus();
        }
    }
}
