/*
 * Row for one searched author: avatar, name, follower and video counts, and a follow button.
 * Clicks on the button go up as child event 13 to the holder's click listener. While bound, the
 * holder is registered with the FollowManager singleton under the account id, and
 * onUnbindViewHolder removes that registration. The progress and status callbacks ignore other
 * account ids, then show progress or copy the new follow flag onto the bound account and refresh
 * the button.
 */
package com.talnero.search.fragment.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowManager;
import com.talnero.follow.ui.view.FollowStatusView;
import com.talnero.imageloader.ImageLoader;
import com.talnero.rmi.entity.search.SearchAuthorCard;

import video.watchit.R;

public class SearchAuthorListHolder extends BaseRecyclerViewHolder<SearchAuthorCard> implements
        FollowStatusView.FollowClickListener,
        FollowManager.FollowChangeListener<SZSubscriptionAccount> {

    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvDesc;
    private FollowStatusView followStatusView;

    /**
     * Border color for the loaded avatar, read once from resources in the constructor.
     */
    private int mBorderColor;

    public SearchAuthorListHolder(ViewGroup parent) {
        super(parent, R.layout.kq);
        mBorderColor = getContext().getResources().getColor(R.color.gn);
        initView();

    }

    private void initView() {
        ivAvatar = itemView.findViewById(R.id.a2z);
        tvName = itemView.findViewById(R.id.azr);
        tvDesc = itemView.findViewById(R.id.ayt);
        followStatusView = itemView.findViewById(R.id.vt);
        followStatusView.setFollowTextColor(
                ContextCompat.getColor(getContext(), R.color.fl));
        followStatusView.setFollowTextSizePixels(
                getContext().getResources().getDimensionPixelSize(R.dimen.nn));
        followStatusView.setFollowClickListener(this);
    }


    @Override
    public void onFollowClick() {
        if (getOnHolderItemClickListener() != null) {
            getOnHolderItemClickListener().onHolderChildViewEvent(this, 13);
        }
    }

    @Override
    public void onUnbindViewHolder() {
        super.onUnbindViewHolder();
        // The id must match the one used in onBindViewHolder for the removal to find this
        // listener.
        String id = getData().account.getId();

        FollowManager.getInstance().removeProgressListener(id, this);
    }

    @Override
    public void onBindViewHolder(SearchAuthorCard item) {
        super.onBindViewHolder(item);
        SZSubscriptionAccount account = item.account;
        if (TextUtils.isEmpty(account.getAvatarUrl())) {
            ivAvatar.setImageResource(R.drawable.q2);
        } else {
            ImageLoader.load(getRequestManager(), account.getAvatarUrl(), ivAvatar, R.drawable.q3,
                    0.5f, mBorderColor);
        }

        tvName.setText(account.getName());
        followStatusView.bindTag(account);
        // Both counts go through %s, so they appear as their string forms; counts of 1200 and 35
        // give "1200 Followers . 35 Videos".
        tvDesc.setText(String.format("%s Followers . %s Videos", account.getFollowCount(), account.getVideoCount()));
        // Registered after the views are filled, keyed by account id; onUnbindViewHolder removes
        // it.
        FollowManager.getInstance().addProgressListener(account.getId(), this);

    }

    @Override
    public void showFollowProgress(SZSubscriptionAccount account) {
        // Return if no card or account is bound, or if the callback names another account id.
        if (getData() == null || getData().account == null) {
            return;
        }
        if (!getData().account.getId().equals(account.getId())) {
            return;
        }
        if (followStatusView != null) {
            followStatusView.showProgress();
        }
    }

    @Override
    public void updateFollowStatus(SZSubscriptionAccount account, Throwable error) {
        if (getData() == null || getData().account == null) {
            return;
        }
        if (!getData().account.getId().equals(account.getId())) {
            return;
        }
        // Copied onto the bound account first, so the object given to bindTag carries the new flag
        // when refreshStatus runs.
        boolean isFollow = account.isFollowed();
        getData().account.setIsFollowed(isFollow);
        if (followStatusView != null) {
            followStatusView.refreshStatus();
        }
    }
}
