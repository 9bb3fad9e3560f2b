/*
 * Row for one subscription account: avatar, name, description, an optional follow/play count line,
 * a follow button and a delete button. Clicks go to the holder's item listener as child-view
 * events: 13 for follow, 42 for delete and 8 for the whole row. While bound, the holder is
 * registered with FollowManager under the account id, and it unregisters on unbind. A follow
 * result updates the bound account and the button, and fires event 41 once when a follow started
 * from this row's button succeeds.
 */
package com.talnero.profile.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.CountFormatter;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowManager;
import com.talnero.follow.ui.view.FollowStatusView;
import com.talnero.imageloader.ImageLoader;

import video.watchit.R;

public class AuthorViewHolder extends BaseRecyclerViewHolder<SZSubscriptionAccount> implements FollowManager.FollowChangeListener<SZSubscriptionAccount>, FollowStatusView.FollowClickListener {

    /**
     * Shared by all holders; -1 means not parsed yet. The parsed opaque grey never equals -1, so
     * parsing happens only once.
     */
    private static int mBorderColor = -1;
    /**
     * Set when the follow button is tapped on an unfollowed account. Cleared after event 41 has
     * been sent.
     */
    private boolean mNeedScroll;
    private boolean mShowFollowAndPlayCount = false;

    private ImageView mAvatarView;
    private TextView mNameView;
    private TextView mDescView;
    private TextView mCountView;
    private FollowStatusView mFollowStatusView;
    /**
     * Field initializers run after the super constructor has inflated the layout, so the view
     * lookup here succeeds and the button exists when the constructor attaches its listener.
     */
    private View mDelButton = getView(R.id.a1x);

    public AuthorViewHolder(ViewGroup parent, RequestManager requestManager, boolean showFollowAndPlayCount) {
        super(parent, R.layout.q3, requestManager);

        mDelButton.setOnClickListener(new DeleteButtonClickListener(this));

        mAvatarView = (ImageView)getView(R.id.a1s);
        mNameView = (TextView)getView(R.id.a28);
        mDescView = (TextView)getView(R.id.a1y);
        mCountView = (TextView)getView(R.id.a1w);

        mFollowStatusView = (FollowStatusView)getView(R.id.vx);
        mFollowStatusView.setFollowClickListener(this);
        itemView.setOnClickListener(new ItemViewClickListener(this));

        if (mBorderColor == -1) {
            mBorderColor = Color.parseColor("#e2e2e2");
        }
        mShowFollowAndPlayCount = showFollowAndPlayCount;
        View borderView = itemView.findViewById(R.id.a2d);
        // Only the counts-shown case sets a height here; otherwise the layout's own height stays
        // until setShowFollowAndPlayCount runs.
        if (mShowFollowAndPlayCount && borderView != null && borderView.getLayoutParams() != null) {
            borderView.getLayoutParams().height = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ip);
        }
    }

    @Override
    public void onFollowClick() {
        if (getOnHolderItemClickListener() != null) {
            // follow button clicked
            getOnHolderItemClickListener().onHolderChildViewEvent(this, 13);
        }
        // Checks the state before the follow completes: a tap on an unfollowed account means a
        // follow was requested, so a scroll event is armed.
        if (!getData().isFollowed()) {
            mNeedScroll = true;
        }
    }

    @Override
    public void onUnbindViewHolder() {
        if (getData() !=  null) {
            // Unregisters by account id so a recycled holder no longer gets follow callbacks for
            // its old account.
            FollowManager.getInstance().removeProgressListener(getData().getId(), this);
        }
        super.onUnbindViewHolder();
    }

    /**
     * The adapter calls this before every bind. It sets the border height both ways, so a recycled
     * row never keeps the other mode's height.
     */
    public void setShowFollowAndPlayCount(boolean showFollowAndPlayCount) {
        mShowFollowAndPlayCount = showFollowAndPlayCount;
        View borderView = itemView.findViewById(R.id.a2d);
        if (mShowFollowAndPlayCount) {
            if (borderView != null && borderView.getLayoutParams() != null) {
                borderView.getLayoutParams().height = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ip);
            }
        } else {
            if (borderView != null && borderView.getLayoutParams() != null) {
                borderView.getLayoutParams().height = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.i6);
            }
        }
    }

    @Override
    public void onBindViewHolder(SZSubscriptionAccount item) {
        super.onBindViewHolder(item);

        String url = item.getAvatarUrl();
        if (TextUtils.isEmpty(url)) {
            mAvatarView.setImageResource(R.drawable.q2);
        } else {
            // The last two arguments are a float and the shared border color.
            ImageLoader.load(getRequestManager(), url, mAvatarView, R.drawable.q2, 1.0f, mBorderColor);
        }
        mNameView.setText(item.getName());
        mDescView.setText(item.getDescription());

        long followCount = item.getFollowCount();
        long playCount = item.getPlayCount();
        // The line is shown only when the flag is on and both counts are zero or more. For
        // example, follow 1200 with play -1 hides the line. Both values are cast to int before
        // formatting.
        if (mShowFollowAndPlayCount && followCount >= 0 &&  playCount >= 0) {
            mCountView.setVisibility(View.VISIBLE);
            String followCountString = CountFormatter.format(getContext(), (int)followCount);
            String playCountString = CountFormatter.format(getContext(), (int) playCount);
            mCountView.setText(getContext().getString(R.string.afq, followCountString, playCountString));
        } else {
            mCountView.setVisibility(View.GONE);
        }
        // Pairs with the removal in onUnbindViewHolder; the listener is keyed by account id.
        FollowManager.getInstance().addProgressListener(item.getId(), this);
        mFollowStatusView.bindTag(item);
    }

    @Override
    public void showFollowProgress(SZSubscriptionAccount sZSubscription) {
        // Ignores progress for any account other than the bound one.
        if (!getData().getId().equals(sZSubscription.getId())) {
            return;
        }
        if (mFollowStatusView != null) {
            mFollowStatusView.showProgress();
        }
    }

    @Override
    public void updateFollowStatus(SZSubscriptionAccount oldData, Throwable error) {
        SZSubscriptionAccount account = getData();
        if (!account.getId().equals(oldData.getId())) {
            return;
        }
        // oldData carries the resulting followed state; it is copied into the bound account so the
        // button's refresh reads it.
        boolean follow = oldData.isFollowed();

        account.setIsFollowed(follow);
        if (mFollowStatusView != null) {
            mFollowStatusView.refreshStatus();
        }
        // Unfollows, and follows not started by this row's button, only refresh the button; event
        // 41 needs both a completed follow and the armed flag.
        if (!follow || !mNeedScroll) {
            return ;
        }
        if (getOnHolderItemClickListener() != null) {
            // followed after a click, the list may scroll
            getOnHolderItemClickListener().onHolderChildViewEvent(this, 41);
        }
        mNeedScroll = false;
    }

}
