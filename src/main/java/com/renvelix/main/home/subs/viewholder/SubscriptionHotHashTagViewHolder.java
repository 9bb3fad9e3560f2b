/*
 * Shows a hot hashtag card. The top holds the tag's cover, name, follower count and follow button,
 * and below it sit up to two video previews from the model's card list. onBindViewHolder fills the
 * header and registers the holder with FollowManager for follow progress on the tag's account. It
 * then binds the first card to the left slot and the second to the right, hiding the right slot
 * when there is only one card. Taps are not acted on here but forwarded to the item listener as
 * numbered child events. onUnbindViewHolder removes the FollowManager registration.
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
import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.core.lang.CountFormatter;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.core.lang.AppContext;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.FollowableItem;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowManager;
import com.talnero.follow.ui.view.FollowStatusView;
import com.talnero.hashtag.widgets.TagFollowStatusView;
import com.talnero.siplayer.preload.PreloadManager;
import com.talnero.siplayer.preload.stats.PreloadPortal;
import com.talnero.video.stagger.view.StaggerAnimImageView;

import funu.ContentExtra;
import funu.DurationFormatter;
import funu.SubscriptionHotTagModel;

import java.util.List;

import video.watchit.R;

/**
 * Implements FollowChangeListener so that FollowManager can call showFollowProgress and
 * updateFollowStatus while the holder is registered for the bound account's id.
 */
public class SubscriptionHotHashTagViewHolder extends BaseRecyclerViewHolder<SubscriptionHotTagModel> implements FollowManager.FollowChangeListener<FollowableItem>, View.OnClickListener {
    private ImageView mTagCover;
    private TextView mTagShortHand;
    private TextView mTagTitle;
    protected TextView mTagDesc;
    private TagFollowStatusView mTagFollowBtn;

    private StaggerAnimImageView mLeftVideoCover;
    private TextView mLeftVideoDuration;
    private TextView mLeftVideoViewCount;
    private TextView mLeftVideoTitle;

    private View mRightView;
    private StaggerAnimImageView mRightVideoCover;
    private TextView mRightVideoDuration;
    private TextView mRightVideoViewCount;
    private TextView mRightVideoTitle;
    private View mRightVideoInfo;

    public SubscriptionHotHashTagViewHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.bf, requestManager);
        this.itemView.setBackground(UiExtensionsKt.createRoundRectDrawable(-1, 0, 0, this.itemView.getResources().getDimensionPixelSize(R.dimen.lo)));
        this.mTagCover = this.itemView.findViewById(R.id.aui);
        this.mTagShortHand = this.itemView.findViewById(R.id.aur);
        this.mTagTitle = this.itemView.findViewById(R.id.aus);
        this.mTagDesc = this.itemView.findViewById(R.id.auj);
        this.mTagFollowBtn = this.itemView.findViewById(R.id.vi);
        // The cover, title and description share one onClick path that raises 20110. The video
        // covers and titles registered below raise 20114 for their slot.
        this.mTagCover.setOnClickListener(this);
        this.mTagTitle.setOnClickListener(this);
        this.mTagDesc.setOnClickListener(this);

        this.mLeftVideoCover = itemView.findViewById(R.id.a6z);
        this.mLeftVideoCover.setOnClickListener(this);
        this.mLeftVideoDuration = itemView.findViewById(R.id.a73);
        this.mLeftVideoViewCount = itemView.findViewById(R.id.a75);
        this.mLeftVideoTitle = itemView.findViewById(R.id.a74);
        this.mLeftVideoTitle.setOnClickListener(this);

        this.mRightView = itemView.findViewById(R.id.an7);
        this.mRightVideoCover = itemView.findViewById(R.id.an6);
        this.mRightVideoCover.setOnClickListener(this);
        this.mRightVideoDuration = itemView.findViewById(R.id.and);
        this.mRightVideoViewCount = itemView.findViewById(R.id.anf);
        this.mRightVideoInfo = itemView.findViewById(R.id.an3);
        this.mRightVideoTitle = itemView.findViewById(R.id.ane);
        this.mRightVideoTitle.setOnClickListener(this);

        // The referenced ids are set in code. They include the right slot's container (an7) and
        // info view (an3), so the barrier's position follows those views as they are shown or
        // hidden.
        Barrier barrier = (Barrier) itemView.findViewById(R.id.fd);
        barrier.setReferencedIds(new int[] {R.id.a70, R.id.an7, R.id.a6x, R.id.an3});
    }

    /**
     * Returns without touching the view when both URLs are empty, so a recycled cover keeps its
     * earlier image. A missing cover colour falls back to #eaeaea, and the ratio is passed as the
     * text of getRatio. The animated load is used only when an animation URL exists.
     */
    private void bindCoverView(StaggerAnimImageView mViewCover, SZItem item) {

        String coverGifUrl = item.getAnimUrl();
        String coverImageUrl = item.getCoverUrl();
        RequestManager requestManager = getRequestManager();

        if (TextUtils.isEmpty(coverImageUrl) && TextUtils.isEmpty(coverGifUrl)) {
            return;
        }

        String bgSolidColor = item.getCoverColor();
        if (TextUtils.isEmpty(bgSolidColor)) {
            bgSolidColor = "#eaeaea";
        }
        String videoRatio = String.valueOf(item.getRatio());

        // Without an animated cover only the static image is loaded.
        if (TextUtils.isEmpty(coverGifUrl)) {
            mViewCover.loadUrl(requestManager, coverImageUrl, bgSolidColor, videoRatio, "tag_subs");
        } else {
            mViewCover.loadUrlWithAnim(requestManager, coverImageUrl, coverGifUrl, bgSolidColor, videoRatio, "tag_subs");
        }
    }

    /**
     * Only a content card with a media item is shown. Any other card type, or a null item, returns
     * before the 20116 show event and leaves the left views as they were. Otherwise slot 0 is
     * reported, then the title, duration, cover and view count are filled and the video is
     * preloaded.
     */
    private void bindLeftCard(SZCard leftVideoCard) {

        if (leftVideoCard instanceof SZContentCard) {
            SZContentCard contentCard = (SZContentCard) leftVideoCard;
            SZItem videoItem = contentCard.getMediaItem();
            if (videoItem == null) {
                return;
            }

            if (this.getOnHolderItemClickListener() != null) {
                this.getOnHolderItemClickListener().onHolderChildItemEvent(this, 0, contentCard, 20116);
            }

            if (!TextUtils.isEmpty(videoItem.getTitle())) {
                mLeftVideoTitle.setVisibility(View.VISIBLE);
                mLeftVideoTitle.setText(videoItem.getTitle());
            } else {
                mLeftVideoTitle.setVisibility(View.GONE);
            }

            mLeftVideoDuration.setText(DurationFormatter.format(videoItem.getDuration()));
            bindCoverView(mLeftVideoCover, videoItem);
            setViewCount(mLeftVideoViewCount, videoItem);
            preloadVideo(videoItem);

        }

    }

    /**
     * Same steps as bindLeftCard, for the right views, with position 1 in the 20116 event.
     */
    private void bindRightCard(SZCard rightVideoCard) {

        if (rightVideoCard instanceof SZContentCard) {
            SZContentCard contentCard = (SZContentCard) rightVideoCard;
            SZItem videoItem = contentCard.getMediaItem();
            if (videoItem == null) {
                return;
            }

            if (this.getOnHolderItemClickListener() != null) {
                this.getOnHolderItemClickListener().onHolderChildItemEvent(this, 1, contentCard, 20116);
            }

            if (!TextUtils.isEmpty(videoItem.getTitle())) {
                mRightVideoTitle.setVisibility(View.VISIBLE);
                mRightVideoTitle.setText(videoItem.getTitle());
            } else {
                mRightVideoTitle.setVisibility(View.GONE);
            }

            mRightVideoDuration.setText(DurationFormatter.format(videoItem.getDuration()));
            bindCoverView(mRightVideoCover, videoItem);
            setViewCount(mRightVideoViewCount, videoItem);
            preloadVideo(videoItem);
        }

    }

    /**
     * Called by HashTagFollowClickListener for a tag that is not yet followed. It only raises
     * event 20111, and the listener performs the follow.
     */
    final void handleFollowClick() {
        HolderItemClickListener<SubscriptionHotTagModel> clickListener = this.getOnHolderItemClickListener();
        if (clickListener != null) {
            clickListener.onHolderChildViewEvent(this, 20111);
        }
    }

    /**
     * Only online content items are preloaded. An exception from the checks or the preload is
     * printed and does not interrupt binding.
     */
    private void preloadVideo(SZItem mItem) {
        try {
            if (mItem.getContentItem() != null) {
                if (mItem.getContentItem().isOnline()) {
                    PreloadManager.preload(mItem, PreloadPortal.FROM_CARD_SHOW.getValue(), "tag_subs");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view is shown only when the item's extra is a ContentExtra with a view count of zero or
     * more. A count of -1, or any other extra type, leaves the text empty and hides the view.
     */
    private void setViewCount(TextView textView, SZItem item) {
        String viewcount = "";
        if (item.getExtra() instanceof ContentExtra) {
            ContentExtra extra = (ContentExtra) item.getExtra();
            OnlineItemUtils.OnlineVideoInfo videoInfo = (OnlineItemUtils.OnlineVideoInfo) extra.getDataSource();
            if (videoInfo.getViewCount() >= 0) {
                viewcount = CountFormatter.format(this.getContext(), videoInfo.getViewCount());
            }
        }

        if (TextUtils.isEmpty(viewcount)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(viewcount);
        }

    }

    /**
     * The follower count is shown through string agq only when it is positive; zero or less hides
     * the description. A null model or account leaves the view untouched.
     */
    protected void bindTagDesc(SubscriptionHotTagModel model) {
        if (model != null && model.getAccount() != null) {
            long followCount = model.getAccount().getFollowCount();
            if (followCount <= 0) {
                mTagDesc.setVisibility(View.GONE);
            } else {
                mTagDesc.setVisibility(View.VISIBLE);
                mTagDesc.setText(AppContext.get().getString(R.string.agq, new Object[]{CountFormatter.format(getContext(), followCount)}));
            }
        }
    }

    /**
     * Every id check runs in turn. A video tap sends its slot index and card only when the card
     * list is long enough. For example, a right-cover tap with one card sends nothing. Ids a8s and
     * a8z send 20113 for slots 0 and 1.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.aui || id == R.id.aus || id == R.id.auj) {
            HolderItemClickListener<SubscriptionHotTagModel> clickListener = this.getOnHolderItemClickListener();
            if (clickListener != null) {
                clickListener.onHolderChildViewEvent(this, 20110);
            }
        }

        if (id == R.id.a6z || id == R.id.a74) {
            if (this.getOnHolderItemClickListener() != null
                    && getData().getCardList() != null && !getData().getCardList().isEmpty()) {
                this.getOnHolderItemClickListener().onHolderChildItemEvent(this, 0, getData().getCardList().get(0), 20114);
            }
        }

        if (id == R.id.an6 || id == R.id.ane) {
            if (this.getOnHolderItemClickListener() != null
                    && getData().getCardList() != null && getData().getCardList().size() > 1) {
                this.getOnHolderItemClickListener().onHolderChildItemEvent(this, 1, getData().getCardList().get(1), 20114);
            }
        }

        if (id == R.id.a8s) {
            if (this.getOnHolderItemClickListener() != null
                    && getData().getCardList() != null && !getData().getCardList().isEmpty()) {
                this.getOnHolderItemClickListener().onHolderChildItemEvent(this, 0, getData().getCardList().get(0), 20113);
            }
        }

        if (id == R.id.a8z) {
            if (this.getOnHolderItemClickListener() != null
                    && getData().getCardList() != null && getData().getCardList().size() > 1) {
                this.getOnHolderItemClickListener().onHolderChildItemEvent(this, 1, getData().getCardList().get(1), 20113);
            }
        }
    }

    /**
     * Removes the registration that onBindViewHolder added under the account id, so the recycled
     * holder gets no follow callbacks for the old tag.
     */
    public void onUnbindViewHolder() {
        super.onUnbindViewHolder();
        SubscriptionHotTagModel model = getData();
        if (model != null && model.getAccount() != null) {
            FollowManager.getInstance().removeProgressListener(model.getAccount().getId(), this);
        }

    }

    /**
     * The id comparison drops callbacks for other accounts. It expects bound data with an account,
     * because getData and getAccount are used without null checks.
     */
    public void showFollowProgress(FollowableItem account) {
        SubscriptionHotTagModel model = getData();
        SZSubscriptionAccount accountInner = model.getAccount();
        if (accountInner.getId().equals(account.getId())) {
            FollowStatusView statusView = this.mTagFollowBtn;
            if (statusView != null) {
                statusView.showProgress();
            }
        }
    }

    public void updateFollowStatus(FollowableItem account, Throwable error) {
        SubscriptionHotTagModel model = getData();
        SZSubscriptionAccount accountInner = model.getAccount();
        if (accountInner.getId().equals(account.getId())) {
            // The followed flag is copied onto the bound account before refreshStatus, so the
            // button reads the new state.
            accountInner.setIsFollowed(account.isFollowed());
            FollowStatusView statusView = this.mTagFollowBtn;
            if (statusView != null) {
                statusView.refreshStatus();
            }
        }
    }

    /**
     * Returns early when the model has no account, before the follow registration. Otherwise the
     * steps run in this order: header text, the 20115 show event, description, follow registration
     * and button, cover image, video cards.
     */
    public void onBindViewHolder(SubscriptionHotTagModel item) {
        super.onBindViewHolder(item);

        SZSubscriptionAccount account = item.getAccount();
        if (account == null) {
            return;
        }

        String imageUrl = account.getAvatarUrl();
        boolean isImageEmpty = TextUtils.isEmpty(imageUrl);
        String title = account.getName();
        // A null or empty title leaves both the title and shorthand views as previously bound.
        if (!TextUtils.isEmpty(title)) {
            // Without a cover image the first letter of the title stands in for it.
            if (isImageEmpty) {
                this.mTagShortHand.setVisibility(View.VISIBLE);
                this.mTagShortHand.setText(String.valueOf(title.charAt(0)));
            } else {
                this.mTagShortHand.setVisibility(View.GONE);
            }
            this.mTagTitle.setText(title);
        }

        HolderItemClickListener<SubscriptionHotTagModel> onItemClickListener = this.getOnHolderItemClickListener();
        if (onItemClickListener != null) {
            onItemClickListener.onHolderChildViewEvent(this, 20115);
        }

        bindTagDesc(item);

        // Pairs with removeProgressListener in onUnbindViewHolder. The follow click listener keeps
        // the item listener as read at this bind.
        FollowManager.getInstance().addProgressListener(account.getId(), this);
        this.mTagFollowBtn.bindTag(account);
        mTagFollowBtn.setFollowClickListener(new HashTagFollowClickListener(this, account, onItemClickListener));

        this.getRequestManager().load(imageUrl).placeholder(R.drawable.a1p).into(this.mTagCover);

        List<SZCard> cards = item.getCardList();
        // Without a card list, neither video slot is touched.
        if (cards == null) {
            return;
        }


        // One card hides the right slot. Two or more cards bind the first two and ignore the rest.
        // An empty list changes neither slot.
        if (cards.size() == 1) {
            mRightView.setVisibility(View.GONE);
            mRightVideoInfo.setVisibility(View.GONE);
            bindLeftCard(cards.get(0));
        } else if (cards.size() > 1) {
            mRightView.setVisibility(View.VISIBLE);
            mRightVideoInfo.setVisibility(View.VISIBLE);
            bindLeftCard(cards.get(0));
            bindRightCard(cards.get(1));
        }

    }
}
