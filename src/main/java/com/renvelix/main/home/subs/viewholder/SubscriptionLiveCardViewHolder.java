/*
 * Live variant of the staggered video card holder, built from layout r1. It adds a scaling avatar
 * view and a LiveTagView, and turns off the play guide, the video duration and the following logo.
 * init looks up the extra views, bind starts the live tag animation and sets the view count, and
 * unbind resets the avatar animation and stops the live tag animation.
 */
package com.renvelix.main.home.subs.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.entity.card.SZContentCard;
import com.talnero.siplayer.component.view.LiveTagView;
import com.talnero.video.feed.holder.view.SubsAvatarViewWithImageScale;
import com.talnero.video.stagger.viewholder.StaggeredVideoCardHolder;

import video.watchit.R;

/**
 * 订阅账号的直播卡片
 */
public class SubscriptionLiveCardViewHolder extends StaggeredVideoCardHolder {
    private LiveTagView mLiveTagView;
    private SubsAvatarViewWithImageScale mAvatarWithScale;


    public SubscriptionLiveCardViewHolder(ViewGroup parent, RequestManager requestManager, String portal) {
        super(parent, R.layout.r1, portal, requestManager, true);
    }


    @Override
    protected void bindAuthorIconInfo(View avatarView, String imageURL, int vipStatus) {
        super.bindAuthorIconInfo(avatarView, imageURL, vipStatus);

        if (avatarView instanceof SubsAvatarViewWithImageScale) {
            SubsAvatarViewWithImageScale scaleIconView = (SubsAvatarViewWithImageScale) avatarView;
            scaleIconView.loadAvatar(imageURL, getRequestManager());
            scaleIconView.startAnimation();
        }
    }

    @Override
    protected void init(String portal) {
        super.init(portal);

        if (mStaggeredCoverView != null) {
            mStaggeredCoverView.initCover();
        }

        // mAvatarWithScale is used with no null check, so layout r1 must contain view a3j. The
        // margin and sub-circle are set once here, not on each bind.
        mLiveTagView = itemView.findViewById(R.id.a86);
        mAvatarWithScale = itemView.findViewById(R.id.a3j);
        mAvatarWithScale.setAvatarMargin(R.dimen.g3);
        mAvatarWithScale.setFixedSubCircle(R.drawable.aj2);
    }

    @Override
    public void onUnbindViewHolder() {
        super.onUnbindViewHolder();
        if (mAvatarWithScale != null) {
            mAvatarWithScale.resetAnimation();
        }
        if (mLiveTagView != null) {
            mLiveTagView.stopAnimation();
        }
    }

    @Override
    public void onBindViewHolder(SZContentCard szCard) {
        super.onBindViewHolder(szCard);
        if (mLiveTagView != null) {
            mLiveTagView.startAnimation();
        }
        // Runs after the base bind, using the base holder's view count field and its basic data.
        setViewCount(mTvViewCount, getBasicData());
    }

    @Override
    protected boolean showPlayGuide() {
        return false;
    }

    @Override
    protected boolean showVideoDuration() {
        return false;
    }

    @Override
    protected boolean showFollowingLogo() {
        return false;
    }

}
