/*
 * Binds one followed account to a row with an avatar, a name and a follow button, and keeps the
 * button in step with FollowManager. Binding registers the holder as a progress listener under the
 * account id, and unbinding removes it, so callbacks reach holders that are still showing an
 * account. A button click is not handled here; it is passed up as child event 13 to the holder's
 * item click listener.
 */
package com.talnero.follow.ui.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowManager;
import com.talnero.follow.ui.view.FollowStatusView;
import com.talnero.imageloader.ImageLoader;

import video.watchit.R;

public class FollowingItemViewHolder extends BaseRecyclerViewHolder<SZSubscriptionAccount> implements
        FollowStatusView.FollowClickListener, FollowManager.FollowChangeListener<SZSubscriptionAccount> {

    private ImageView mAvatar;
    private TextView mName;
    private TextView mTip;
    private FollowStatusView mFollowStatusView;
    private int mBorderColor;

    public FollowingItemViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.it, requestManager);
        mAvatar = (ImageView) getView(R.id.e8);
        mName = (TextView) getView(R.id.aep);
        mFollowStatusView = (FollowStatusView) getView(R.id.vu);
        mFollowStatusView.setFollowClickListener(this);
        // Border colour for the circular avatar, read once when the holder is built.
        mBorderColor = getContext().getResources().getColor(R.color.gn);
        mTip = (TextView) getView(R.id.vw);
    }

    @Override
    public void onFollowClick() {
        if (getOnHolderItemClickListener() != null) {
            getOnHolderItemClickListener().onHolderChildViewEvent(this, 13);
        }
    }

    @Override
    public void onUnbindViewHolder() {
        // Pairs with the addProgressListener call in onBindViewHolder and uses the id of the
        // account still bound to this holder.
        FollowManager.getInstance().removeProgressListener(getData().getId(), this);
        super.onUnbindViewHolder();
    }

    @Override
    public void onBindViewHolder(SZSubscriptionAccount account) {
        super.onBindViewHolder(account);
        // A missing avatar URL shows a fixed drawable; otherwise the image loads as a circle,
        // passing another drawable, 0.5f and the border colour.
        if (TextUtils.isEmpty(account.getAvatarUrl())) {
            mAvatar.setImageResource(R.drawable.q2);
        } else {
            ImageLoader.loadCircleImage(getRequestManager(), account.getAvatarUrl(), mAvatar,
                    R.drawable.q3, 0.5f, mBorderColor);
        }
        mName.setText(account.getName());
        mFollowStatusView.bindTag(account);
        FollowManager.getInstance().addProgressListener(account.getId(), this);
    }

    @Override
    public void showFollowProgress(SZSubscriptionAccount account) {
        // Events may concern other accounts, so ids are compared before the view is touched.
        if (!getData().getId().equals(account.getId())) {
            return;
        }
        if (mFollowStatusView != null) {
            mFollowStatusView.showProgress();
        }
    }

    @Override
    public void updateFollowStatus(SZSubscriptionAccount account, Throwable tr) {
        SZSubscriptionAccount ownData = getData();
        if (!ownData.getId().equals(account.getId())) {
            return;
        }
        // Copies the reported follow flag into this row's own account before refreshing, so the
        // bound data matches the result.
        ownData.setIsFollowed(account.isFollowed());
        if (mFollowStatusView != null) {
            mFollowStatusView.refreshStatus();
        }
    }
}
