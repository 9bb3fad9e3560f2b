/*
 * Binds one recommended subscription account: its avatar, name, reason and fan and video counts, a
 * follow button, and up to two video cards taken from the model's card list. onBindViewHolder
 * fills the views and registers this holder with FollowManager for the account and with
 * MediaLikeHelper for each bound video. onUnbindViewHolder removes those listeners and cancels the
 * video preloads, so the two calls must stay paired. Clicks on author and video views become
 * numeric child events for the item click listener, with position 0 for the left card and 1 for
 * the right card. Follow and like callbacks act only when the account or item id matches data this
 * holder holds.
 */
package com.renvelix.main.home.subs.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import com.bumptech.glide.RequestManager;
import com.talnero.UiExtensionsKt;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.CountFormatter;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowManager;
import com.talnero.follow.ui.view.FollowStatusView;
import com.talnero.imageloader.ImageLoader;
import com.talnero.like.MediaLikeHelper;
import com.talnero.siplayer.preload.PreloadManager;
import com.talnero.siplayer.preload.stats.PreloadPortal;
import com.talnero.video.stagger.view.StaggerAnimImageView;

import funu.DurationFormatter;
import funu.NetworkUtils;
import funu.SubscriptionHotTagModel;

import java.util.List;

import video.watchit.R;

/**
 * 订阅流 热门推荐
 */
public class SubscriptionHotRecommendViewHolder extends BaseRecyclerViewHolder<SubscriptionHotTagModel> implements FollowManager.FollowChangeListener<SZSubscriptionAccount>, View.OnClickListener, MediaLikeHelper.LikeListener {
    /**
     * Portal string passed unchanged to every cover load and every video preload made by this
     * holder.
     */
    private final String mPortal;

    private ImageView mAuthorIcon;

    private TextView mAuthorName;
    private TextView mAuthorDesc;
    private TextView mAuthorReason;
    private FollowStatusView mFollowStatusView;

    private StaggerAnimImageView mLeftVideoCover;
    private TextView mLeftVideoDuration;
    private TextView mLeftVideoCreateTime;
    private TextView mLeftVideoTitle;

    private View mRightVideoCard;
    private StaggerAnimImageView mRightVideoCover;
    private TextView mRightVideoDuration;
    private TextView mRightVideoCreateTime;
    private TextView mRightVideoTitle;

    public SubscriptionHotRecommendViewHolder(ViewGroup parent, RequestManager imageLoader, String portal) {
        super(parent, R.layout.no, imageLoader);

        //设置背景
        itemView.setBackground(UiExtensionsKt.createRoundRectDrawable(-1, 0, 0, itemView.getResources().getDimensionPixelSize(R.dimen.lo)));

        mPortal = portal;
        //作者信息
        mAuthorIcon = itemView.findViewById(R.id.dt);
        mAuthorName = itemView.findViewById(R.id.e5);
        mAuthorDesc = itemView.findViewById(R.id.dr);
        mAuthorReason = itemView.findViewById(R.id.dz);
        mFollowStatusView = itemView.findViewById(R.id.vi);
        // All four author views share this holder as their click listener, and onClick maps each
        // of them to the same author event.
        mAuthorIcon.setOnClickListener(this);
        mAuthorName.setOnClickListener(this);
        mAuthorDesc.setOnClickListener(this);
        mAuthorReason.setOnClickListener(this);
        //左边视频卡片
        mLeftVideoCover = itemView.findViewById(R.id.a6z);
        mLeftVideoCover.setOnClickListener(this);
        mLeftVideoDuration = itemView.findViewById(R.id.a73);
        mLeftVideoTitle = itemView.findViewById(R.id.a74);
        mLeftVideoTitle.setOnClickListener(this);

        // This view keeps no field, but its clicks go to the same left-video event as the left
        // cover.
        itemView.findViewById(R.id.a72).setOnClickListener(this);
        mLeftVideoCreateTime = itemView.findViewById(R.id.a71);

        //右边推荐视频卡片
        mRightVideoCard = itemView.findViewById(R.id.an7);
        mRightVideoCover = itemView.findViewById(R.id.an6);
        mRightVideoDuration = itemView.findViewById(R.id.and);
        mRightVideoTitle = itemView.findViewById(R.id.ane);
        mRightVideoCreateTime = itemView.findViewById(R.id.an9);
        ImageView rightVideoMenu = itemView.findViewById(R.id.anb);

        Barrier rightVideoBarrier = itemView.findViewById(R.id.fd);
        // setReferencedIds replaces any reference list the layout gave the barrier, so its
        // position depends on exactly these left and right card views.
        rightVideoBarrier.setReferencedIds(new int[]{R.id.a70, R.id.an7, R.id.a74, R.id.ane});

        rightVideoMenu.setOnClickListener(this);
        mRightVideoCover.setOnClickListener(this);
        mRightVideoTitle.setOnClickListener(this);

    }

    /**
     * Loads a cover only when the still URL or the animation URL is non-empty; when both are empty
     * nothing is loaded. A non-empty animation URL selects the animated load, which still receives
     * the still URL. A missing cover color falls back to #eaeaea. Example: still URL set,
     * animation URL empty, color empty gives loadUrl with "#eaeaea".
     */
    private void bindCoverView(StaggerAnimImageView imageView, SZItem item) {
        String animUrl = item.getAnimUrl();
        String imgUrl = item.getCoverUrl();
        RequestManager coverRequest = getRequestManager();

        if (!TextUtils.isEmpty(imgUrl) || !TextUtils.isEmpty(animUrl)) {

            String color = item.getCoverColor();
            if (TextUtils.isEmpty(color)) {
                color = "#eaeaea";
            }

            if (TextUtils.isEmpty(animUrl)) {
                imageView.loadUrl(coverRequest, imgUrl, color, item.getItemId(), mPortal);
            } else {
                imageView.loadUrlWithAnim(coverRequest, imgUrl, animUrl, color, item.getItemId(), mPortal);
            }
        }
    }

    /**
     * Binds card position 0. A card that is not an SZContentCard, or that has no media item, is
     * skipped entirely, and its views keep what they showed before.
     */
    private void bindLeftVideoCard(SZCard card) {
        if (card instanceof SZContentCard) {
            SZContentCard contentCard = (SZContentCard) card;
            final SZItem item = contentCard.getMediaItem();

            if (item != null) {
                // Binding itself reports event 20109 with position 0 and the card to the listener,
                // before any view is filled.
                if (getOnHolderItemClickListener() != null) {
                    getOnHolderItemClickListener().onHolderChildItemEvent(this, 0, (SZContentCard)card, 20109);
                }

                //设置视频标题
                if (!TextUtils.isEmpty(item.getTitle())) {
                    mLeftVideoTitle.setVisibility(View.VISIBLE);
                    mLeftVideoTitle.setText(item.getTitle());
                } else {
                    mLeftVideoTitle.setVisibility(View.GONE);
                }

                //注册点赞监听
                MediaLikeHelper.getInstance().addLikeListener(item.getItemId(), this);

                //视频时长显示
                mLeftVideoDuration.setText(DurationFormatter.formatDuration(item.getDuration()));

                long createTime = item.getCreateTime();
                // A negative create time hides the label. Zero or more is shown through
                // formatNumber.
                if (createTime < 0) {
                    mLeftVideoCreateTime.setVisibility(View.GONE);
                } else {
                    mLeftVideoCreateTime.setVisibility(View.VISIBLE);
                    mLeftVideoCreateTime.setText(DurationFormatter.formatNumber(createTime));
                }

                //视频封面图
                bindCoverView(mLeftVideoCover, item);

                //预加载视频
                preloadVideo(item);
            }
        }


    }

    /**
     * Same steps as bindLeftVideoCard, applied to card position 1 with the right-hand views. It
     * sends the same event code 20109, but with position 1.
     */
    private void bindRightVideoCard(SZCard card) {
        if (card instanceof SZContentCard) {
            SZContentCard contentCard = (SZContentCard) card;
            final SZItem item = contentCard.getMediaItem();

            if (item != null) {
                if (getOnHolderItemClickListener() != null) {
                    getOnHolderItemClickListener().onHolderChildItemEvent(this, 1, (SZContentCard)card, 20109);
                }

                //设置视频标题
                if (!TextUtils.isEmpty(item.getTitle())) {
                    mRightVideoTitle.setVisibility(View.VISIBLE);
                    mRightVideoTitle.setText(item.getTitle());
                } else {
                    mRightVideoTitle.setVisibility(View.GONE);
                }

                //注册点赞监听
                MediaLikeHelper.getInstance().addLikeListener(item.getItemId(), this);

                //视频时长显示
                mRightVideoDuration.setText(DurationFormatter.formatDuration(item.getDuration()));
                long createTime = item.getCreateTime();
                if (createTime < 0) {
                    mRightVideoCreateTime.setVisibility(View.GONE);
                } else {
                    mRightVideoCreateTime.setVisibility(View.VISIBLE);
                    mRightVideoCreateTime.setText(DurationFormatter.formatNumber(createTime));
                }

                //视频封面图
                bindCoverView(mRightVideoCover, item);

                //预加载视频
                preloadVideo(item);
            }
        }
    }

    /**
     * Preloads only when the content item exists and reports online. Any exception is printed and
     * swallowed, so a failed preload does not end the bind that called it.
     */
    private void preloadVideo(SZItem szItem) {
        try {
            if (szItem.getContentItem() != null && szItem.getContentItem().isOnline()) {
                PreloadManager.preload(szItem, PreloadPortal.FROM_CARD_SHOW.getValue(), mPortal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same online check as preloadVideo, so a cancel is only sent for items that passed
     * the preload condition. Exceptions are likewise printed and swallowed.
     */
    private void cancelPreloadVideo(SZItem szItem) {
        try {
            if (szItem.getContentItem() != null && szItem.getContentItem().isOnline()) {
                PreloadManager.cancelPreload(szItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The author views send event 20103 with no card. The left cover and a72 send 20104, and the
     * left title sends 20106, each with card 0. The right menu and right cover send 20105, and the
     * right title sends 20107, each with card 1. Card events also need a listener, data and enough
     * cards.
     */
    @Override
    public void onClick(View v) {
        SubscriptionHotTagModel sourceData = getData();

        switch (v.getId()) {
            case R.id.dt:
            case R.id.e5:
            case R.id.dr:
            case R.id.dz: {
                if (getOnHolderItemClickListener() != null) {
                    getOnHolderItemClickListener().onHolderChildViewEvent(this, 20103);
                }
                break;
            }
            case R.id.a72:
            case R.id.a6z://左边video
                if (getOnHolderItemClickListener() != null && getData() != null && !sourceData.getCardList().isEmpty()) {
                    getOnHolderItemClickListener().onHolderChildItemEvent(this, 0, sourceData.getCardList().get(0), 20104);
                }
                break;
            case R.id.a74://左边video title
                if (getOnHolderItemClickListener() != null && getData() != null && !sourceData.getCardList().isEmpty()) {
                    getOnHolderItemClickListener().onHolderChildItemEvent(this, 0, sourceData.getCardList().get(0), 20106);
                }
                break;
            case R.id.anb://右边video
            case R.id.an6://右边video封面图
                // size() > 1 guards get(1), so a model with one card ignores clicks on the
                // right-side views.
                if (getOnHolderItemClickListener() != null && getData() != null && sourceData.getCardList().size() > 1) {
                    getOnHolderItemClickListener().onHolderChildItemEvent(this, 1, sourceData.getCardList().get(1), 20105);
                }
                break;
            case R.id.ane://右边video-推荐视频标题
                if (getOnHolderItemClickListener() != null && getData() != null && sourceData.getCardList().size() > 1) {
                    getOnHolderItemClickListener().onHolderChildItemEvent(this, 1, sourceData.getCardList().get(1), 20107);
                }
                break;
        }
    }

    /**
     * Forwards a follow click as event 20108, but only when an item click listener is set.
     */
    final void handleFollowClick() {
        if (getOnHolderItemClickListener() != null) {
            getOnHolderItemClickListener().onHolderChildViewEvent(this, 20108);
        }
    }

    /**
     * Finds the first card whose item id matches the given item and works out a new like state.
     * CLICK_LIKE sets liked and adds one to the count, CANCEL_LIKE clears liked and subtracts one,
     * and any other action keeps both values. The new values are written to the card's item and to
     * the passed item only while there is no network connection. Example: count 10, CLICK_LIKE,
     * offline gives liked true and a count of 11 on both objects.
     */
    @Override
    public void onExecuteLikeInterest(SZItem item, MediaLikeHelper.InterestAction action) {
        SubscriptionHotTagModel itemData = getData();
        for (SZCard tempCard : itemData.getCardList()) {
            if (tempCard instanceof SZContentCard) {
                SZItem tempItem = ((SZContentCard) tempCard).getMediaItem();
                if (tempItem != null && TextUtils.equals(tempItem.getItemId(), item.getItemId())) {
                    long likeCnt = tempItem.getLikeCount();
                    boolean isLike = tempItem.isLiked();
                    switch (action) {
                        case CLICK_LIKE:
                            isLike = true;
                            likeCnt += 1;
                            break;
                        case CANCEL_LIKE:
                            isLike = false;
                            likeCnt -= 1;
                            break;
                    }

                    if (!NetworkUtils.isConnected(getContext())) {
                        tempItem.setLikeCount(likeCnt);
                        tempItem.setLiked(isLike);

                        item.setLikeCount(likeCnt);
                        item.setLiked(isLike);
                    }

                    break;
                }
            }
        }

    }

    /**
     * Copies the liked flag and like count from an updated item onto the first held card item with
     * the same id. A null update, or a missing or empty card list, is ignored.
     */
    @Override
    public void onItemUpdate(SZItem szItem) {
        if (szItem == null) {
            return;
        }

        List<SZCard> sourceData = getData().getCardList();

        if(sourceData == null || sourceData.isEmpty()){
            return;
        }

        for(int i = 0; i< sourceData.size();i++){
            SZCard card = sourceData.get(i);
            if(card instanceof SZContentCard){
                SZItem item = ((SZContentCard)card).getMediaItem();
                if(item != null && TextUtils.equals(item.getItemId(),szItem.getItemId())){
                    item.setLiked(szItem.isLiked());
                    item.updateLikeCount(szItem.getLikeCount());
                    break;
                }
            }
        }
    }

    /**
     * Undoes what the bind registered. The follow progress listener is removed for the account id
     * first. The like listener is then removed, and the preload cancelled, for every content card
     * that has an item, not only the first two.
     */
    @Override
    public void onUnbindViewHolder() {
        super.onUnbindViewHolder();
        SZSubscriptionAccount account = getData().getAccount();
        if (account != null) {
            String id = account.getId();
            FollowManager.getInstance().removeProgressListener(id, this);
        }

        List<SZCard> sourceData = getData().getCardList();
        // This return comes after the follow listener has already been removed, so an empty card
        // list still drops the account registration.
        if (sourceData == null || sourceData.isEmpty()) {
            return;
        }
        for (int i = 0; i < sourceData.size(); i++) {
            SZCard card = sourceData.get(i);
            if (card instanceof SZContentCard) {
                SZItem item = ((SZContentCard) card).getMediaItem();
                if (item != null) {
                    MediaLikeHelper.getInstance().removeLikeListener(item.getItemId(), this);
                    cancelPreloadVideo(item);
                }
            }
        }
    }

    /**
     * A null account returns before any view or listener is touched, so no follow or like listener
     * is registered and no video card is bound.
     */
    @Override
    public void onBindViewHolder(SubscriptionHotTagModel hotTagModel) {
        super.onBindViewHolder(hotTagModel);

        SZSubscriptionAccount account = hotTagModel.getAccount();
        if (account == null) {
            return;
        }

        //作者信息
        String avatarUrl = account.getAvatarUrl();
        // The avatar is drawn with a 1.0 border in color gn, and drawable q2 is passed alongside
        // the URL.
        ImageLoader.loadWithBorder(getRequestManager(), avatarUrl, mAuthorIcon, R.drawable.q2, 1.0F, itemView.getResources().getColor(R.color.gn));

        // An empty name or reason clears the previous text from the recycled holder.
        if (!TextUtils.isEmpty(account.getName())) {
            mAuthorName.setText(account.getName());
        } else {
            mAuthorName.setText("");
        }

        if (!TextUtils.isEmpty(account.getRecommendReason())) {
            mAuthorReason.setText(account.getRecommendReason());
        } else {
            mAuthorReason.setText("");
        }

        //关注监听
        FollowManager.getInstance().addProgressListener(account.getId(), this);
        mFollowStatusView.bindTag(account);
        // A new listener is created on each bind, holding this holder and the current account.
        mFollowStatusView.setFollowClickListener(new RecommendFollowClickListener(this,account));

        long fansCount = account.getFollowCount();
        long videoCount = account.getVideoCount();
        // If either count is negative, the whole description is hidden. Otherwise both counts are
        // formatted by CountFormatter into string afq, fans first and videos second.
        if (fansCount < 0 || videoCount < 0) {
            mAuthorDesc.setVisibility(View.GONE);
        } else {
            mAuthorDesc.setVisibility(View.VISIBLE);
            String content = AppContext.getContext().getString(R.string.afq, CountFormatter.format(getContext(), fansCount),
                    CountFormatter.format(getContext(), videoCount));

            mAuthorDesc.setText(content);
        }

        //卡片信息
        List<SZCard> contentCardList = hotTagModel.getCardList();
        // Only the first two cards are ever bound. With one card the right card and its title are
        // hidden; with two or more they are shown. A null or empty list binds no video card.
        if (contentCardList != null) {
            int size = contentCardList.size();
            if (size == 1) {
                mRightVideoCard.setVisibility(View.GONE);
                mRightVideoTitle.setVisibility(View.GONE);

                SZCard firstCard = contentCardList.get(0);
                bindLeftVideoCard(firstCard);

            } else if (size > 1) {
                mRightVideoCard.setVisibility(View.VISIBLE);
                // The right title is forced visible here, but bindRightVideoCard hides it again
                // when the second item's title is empty, so the order of these steps matters.
                mRightVideoTitle.setVisibility(View.VISIBLE);

                SZCard firstCard = contentCardList.get(0);
                SZCard secondCard = contentCardList.get(1);
                bindLeftVideoCard(firstCard);
                bindRightVideoCard(secondCard);
            }

        }
    }

    /**
     * Events for other accounts are ignored by comparing their id with the held account's id. Only
     * a match shows progress on the status view.
     */
    @Override
    public void showFollowProgress(SZSubscriptionAccount account) {
        if (!getData().getAccount().getId().equals(account.getId())) {
            return;
        }

        if (mFollowStatusView != null) {
            mFollowStatusView.showProgress();
        }
    }

    /**
     * The followed flag is copied onto the held account, which is the object passed to bindTag,
     * before refreshStatus is called.
     */
    @Override
    public void updateFollowStatus(SZSubscriptionAccount account, Throwable throwable) {
        SZSubscriptionAccount currentAccount = getData().getAccount();
        if (!currentAccount.getId().equals(account.getId())) {
            return;
        }
        currentAccount.setIsFollowed(account.isFollowed());

        if (mFollowStatusView != null) {
            mFollowStatusView.refreshStatus();
        }
    }
}
