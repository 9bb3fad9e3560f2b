/*
 * Row holder for accounts that are live. It binds an animated avatar and the name, and reports a
 * click anywhere on the row as child event 20127 through LiveItemClickListener, which drops fast
 * repeated clicks. Binding starts the avatar animation, and unbinding resets it when the avatar is
 * still attached to a window.
 */
package com.talnero.follow.ui.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.video.feed.holder.view.SubsAvatarViewWithImageScale;

import video.watchit.R;

public class FollowingLiveItemViewHolder extends BaseRecyclerViewHolder<SZSubscriptionAccount> {
    private final SubsAvatarViewWithImageScale mAvatar;
    private final TextView mName;

    public FollowingLiveItemViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.iu, requestManager);
        mAvatar = (SubsAvatarViewWithImageScale) getView(R.id.e8);
        // Scale support is switched on once here, before any account is bound.
        mAvatar.setSupportScale(true);
        mName = (TextView) getView(R.id.aep);
        itemView.setOnClickListener(new LiveItemClickListener(this));
    }

    final void handleItemClick() {
        final HolderItemClickListener<SZSubscriptionAccount> listener = getOnHolderItemClickListener();
        if (listener != null)
            listener.onHolderChildViewEvent(this, 20127);
    }

    @Override
    public void onUnbindViewHolder() {
        super.onUnbindViewHolder();
        if (mAvatar != null && ViewCompat.isAttachedToWindow(mAvatar)) {
            mAvatar.resetAnimation();
        }
    }

    @Override
    public void onBindViewHolder(SZSubscriptionAccount account) {
        super.onBindViewHolder(account);
        mAvatar.loadAvatar(account.getAvatarUrl(), getRequestManager());
        mAvatar.startAnimation();
        String displayName = account.getName();
        // A null or empty name is written as an empty string, so a recycled row does not keep the
        // previous account's name.
        if (TextUtils.isEmpty(displayName)) {
            mName.setText("");
        } else {
            mName.setText(displayName);
        }
    }
}
