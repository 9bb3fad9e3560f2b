/*
 * Extends the feed video card with an author row of avatar, name, a dot and a follow button.
 * Binding fills the row from the post's subscription account, hides the dot and follow button on
 * the user's own posts, and registers with FollowManager under that author's id; unbinding removes
 * the registration. FollowManager then calls showFollowProgress and updateFollowStatus, which act
 * only when the item's id matches the bound author. Taps go through the helper listener classes,
 * which report author, follow and title events to the holder's item-click listener.
 */
package com.talnero.video.feed.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.ui.ClickUtils;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.item.FollowableItem;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowManager;
import com.talnero.imageloader.ImageLoader;
import com.talnero.video.feed.holder.view.FollowStatusTextView;

import funu.FeedLoader;
import funu.LoginManager;

import video.watchit.R;

public class FeedVideoCardWithAuthorViewHolder extends FeedVideoCardViewHolder implements FollowManager.FollowChangeListener<FollowableItem> {

    private final ImageView mUserAvatar;
    private final TextView mUserName;
    private final FollowStatusTextView mFollowButton;
    private final View mDot;

    public FeedVideoCardWithAuthorViewHolder(ViewGroup parent, String portal, RequestManager requestManager, FeedLoader feedLoader) {
        this(parent, portal, requestManager, feedLoader, R.layout.lq);
    }

    public FeedVideoCardWithAuthorViewHolder(ViewGroup parent, String portal, RequestManager requestManager, FeedLoader feedLoader, int layout) {
        super(parent, portal, requestManager, feedLoader, layout);
        mUserAvatar = getItemView().findViewById(R.id.b18);
        mUserName = getItemView().findViewById(R.id.b1a);
        mFollowButton = getItemView().findViewById(R.id.vi);
        mDot = getItemView().findViewById(R.id.p9);
        // Grows the follow button's touch area by the same dimension on all four sides, so it is
        // easier to hit than its drawn size.
        final int padding = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.k1);
        ClickUtils.expandTouchArea(mFollowButton, padding, padding, padding, padding);
        mFollowButton.setFollowClickListener(new FollowButtonClickListener(this));
        final AuthorClickListener authorListener = new AuthorClickListener(this);
        mUserName.setOnClickListener(authorListener);
        mUserAvatar.setOnClickListener(authorListener);
        // Replaces the title listener that the parent constructor installed; the new listener
        // still reports title event 10 against this holder.
        getVideoTitle().setOnClickListener(new VideoTitleClickListener(this));
    }

    @Override
    public void onBindViewHolder(SZCard item) {
        super.onBindViewHolder(item);
        SZItem post = getBasicData();
        SZSubscriptionAccount author = post.getSubscriptionAccount();
        // A post without an author skips all author setup, including the follow registration, and
        // onUnbindViewHolder skips the matching removal.
        if (author == null) {
            return;
        }

        // no follow button for the current user's own posts
        if (TextUtils.equals(author.getId(), LoginManager.getUserId())) {
            // INVISIBLE keeps the views' space, so the rest of the row does not shift between own
            // posts and other posts.
            mDot.setVisibility(View.INVISIBLE);
            mFollowButton.setVisibility(View.INVISIBLE);
        } else {
            mDot.setVisibility(View.VISIBLE);
            mFollowButton.setVisibility(View.VISIBLE);
        }

        // The registration is keyed by author id and paired with removeProgressListener in
        // onUnbindViewHolder.
        FollowManager.getInstance().addProgressListener(author.getId(), this);
        mFollowButton.bindItem(author);
        String targetStr = author.getAvatarUrl();
        // Loads the avatar through the holder's Glide request manager, with a border and a
        // placeholder drawable.
        ImageLoader.loadWithBorder(getRequestManager(), targetStr, mUserAvatar, R.drawable.q2, 1.0f, itemView.getResources().getColor(R.color.gn));
        String name = author.getName();
        if (TextUtils.isEmpty(name)) {
            mUserName.setText("");
        } else {
            mUserName.setText(name);
        }
    }

    /**
     * Package-private so FollowButtonClickListener can call it when the author is not yet
     * followed; it reports child event 13 only when a listener is set.
     */
    final void handleFollowClick() {
        if (null != getOnHolderItemClickListener()) {
            // follow click
            getOnHolderItemClickListener().onHolderChildViewEvent(this, 13);
        }
    }

    @Override
    public void showFollowProgress(FollowableItem item) {
        // Shows the spinner on the follow button only when the notified item has the bound
        // author's id.
        SZSubscriptionAccount author = getBasicData().getSubscriptionAccount();
        if (author == null) {
            return;
        }
        if (!author.getId().equals(item.getId())) {
            return;
        }
        if (mFollowButton != null) {
            mFollowButton.showProgress();
        }
    }

    @Override
    public void updateFollowStatus(FollowableItem item, Throwable error) {
        SZSubscriptionAccount author = getBasicData().getSubscriptionAccount();
        if (author == null) {
            return;
        }
        if (!author.getId().equals(item.getId())) {
            return;
        }
        // Copies the follow flag onto the bound author before refreshing, so the bound data
        // matches the notified item. The error argument is not read here.
        author.setIsFollowed(item.isFollowed());
        if (mFollowButton != null) {
            mFollowButton.refreshState();
        }
    }

    @Override
    public void onUnbindViewHolder() {
        // Mirrors bind: the parent unbind runs first, then the follow registration is removed only
        // when there is an author, matching the early return in onBindViewHolder.
        super.onUnbindViewHolder();
        SZSubscriptionAccount author = getBasicData().getSubscriptionAccount();
        if (author == null) {
            return;
        }
        FollowManager.getInstance().removeProgressListener(author.getId(), this);
    }
}
