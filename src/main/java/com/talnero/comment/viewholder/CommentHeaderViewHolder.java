/*
 * Header row of the comment list showing the author's avatar, the author's name, the item's title
 * and a follow button. Binding fills these from CommentHeaderData and hides the follow button for
 * the current user or for authors already followed. A follow tap is turned into child event 10 on
 * the holder's click listener. Later follow updates arrive through showFollowProgress and
 * updateFollowStatus, which act only when the account id matches the bound author's id.
 */
package com.talnero.comment.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowManager;
import com.talnero.follow.ui.view.FollowStatusView;
import com.talnero.imageloader.ImageLoader;
import com.talnero.minivideo.widget.DetailFollowStatusView;

import funu.CommentHeaderData;

import video.watchit.R;

public class CommentHeaderViewHolder extends BaseRecyclerViewHolder<CommentHeaderData> implements FollowStatusView.FollowClickListener {
    protected ImageView mAvatar;
    protected TextView mAuthorName;
    protected TextView mContent;
    protected DetailFollowStatusView mFollowStatus;

    public CommentHeaderViewHolder(ViewGroup parent) {
        super(parent, R.layout.kf);
        // Views are looked up right after the super constructor inflates the layout; initView does
        // not use its parent argument.
        initView(parent);
    }

    private void initView(ViewGroup parent) {
        mAvatar = (ImageView) getView(R.id.jx);
        mAvatar.setOnClickListener(new CommentHeaderClickListener(this));
        mAuthorName = (TextView) getView(R.id.jw);
        mAuthorName.setOnClickListener(new CommentHeaderRepeatClickListener(this));
        mContent = (TextView) getView(R.id.k2);
        mContent.setOnClickListener(new CommentHeaderEventClickListener(this));
        mFollowStatus = (DetailFollowStatusView) this.getView(R.id.kg);
        mFollowStatus.setFollowTextColor(getContext().getResources().getColor(R.color.eg));
        mFollowStatus.setFollowBgResId(R.drawable.hq);
        // This holder itself handles follow taps, through onFollowClick.
        mFollowStatus.setFollowClickListener(this);
    }

    @Override
    public void onFollowClick() {
        // No event is sent for a missing author or one already followed, so a tap on a followed
        // author requests nothing.
        if (getData().getAuthor() == null || getData().getAuthor().isFollowed()) {
            return;
        }

        if (getOnHolderItemClickListener() != null) {
            // Event code 10 identifies a follow tap to the shared item listener, together with the
            // current adapter position.
            getOnHolderItemClickListener().onHolderChildItemEvent(this, getAdapterPosition(), getData(), 10);
        }
    }

    /**
     * Shows the follow spinner only when the given account's id equals the bound author's id. Null
     * data, a null account or a null author is ignored.
     */
    public void showFollowProgress(SZSubscriptionAccount account) {
        if (getData() == null || account == null) {
            return;
        }

        if (getData().getAuthor() == null) {
            return;
        }

        if (getData().getAuthor().getId().equals(account.getId())) {
            if (mFollowStatus != null) {
                mFollowStatus.showProgress();
            }
        }
    }

    /**
     * Copies the followed flag from the given account into the bound author object, then redraws
     * the button. Accounts with another id are ignored.
     */
    public void updateFollowStatus(SZSubscriptionAccount account) {
        if (getData() == null || account == null) {
            return;
        }

        if (getData().getAuthor() == null) {
            return;
        }


        if (getData().getAuthor().getId().equals(account.getId())) {
            getData().getAuthor().setIsFollowed(account.isFollowed());
            mFollowStatus.refreshFollowStatus();
        }
    }

    @Override
    public void onBindViewHolder(CommentHeaderData item) {
        super.onBindViewHolder(item);
        if (item == null) {
            return;
        }

        // Without an author the name is cleared, the follow button is hidden, the title is shown
        // and the avatar falls back to the placeholder.
        if (item.getAuthor() != null) {
            mAuthorName.setText(item.getAuthor().getName());

            // The author object given to bindTag is the same one updateFollowStatus later modifies
            // before calling refreshFollowStatus.
            mFollowStatus.bindTag(item.getAuthor());
            // The button is hidden for the current user's own entry and for authors followed
            // locally. INVISIBLE keeps its space in the row.
            if (FollowManager.isCurrentUser(item.getAuthor().getId())
                    || FollowManager.getInstance().isFollowedLocally(item.getAuthor())) {
                mFollowStatus.setVisibility(View.INVISIBLE);
            } else {
                mFollowStatus.setVisibility(View.VISIBLE);
            }


            // TextUtils.isEmpty also covers null, so a null or empty title falls back to the
            // default string g6.
            if (TextUtils.isEmpty(item.getTitle())) {
                mContent.setText(R.string.g6);
            } else {
                mContent.setText(item.getTitle());
            }

            String url = item.getAuthor().getAvatarUrl();
            // A null or empty URL sets the placeholder directly. Otherwise the image loads with a
            // 0.5 border in colour gn and the same placeholder.
            if (TextUtils.isEmpty(url)) {
                mAvatar.setImageResource(R.drawable.q2);
            } else {
                ImageLoader.loadWithBorder(getRequestManager(), url, mAvatar, R.drawable.q2, 0.5f,
                        getContext().getResources().getColor(R.color.gn));
            }
        } else {
            mAuthorName.setText("");
            mFollowStatus.setVisibility(View.INVISIBLE);
            if (TextUtils.isEmpty(item.getTitle())) {
                mContent.setText(R.string.g6);
            } else {
                mContent.setText(item.getTitle());
            }
            mAvatar.setImageResource(R.drawable.q2);
        }
    }
}
