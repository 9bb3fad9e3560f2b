/*
 * Binds one hashtag row: a tag header (cover or first-letter shorthand, name, follower line,
 * follow button) and up to two video cards under it. onBindViewHolder fills the header, registers
 * with FollowManager for the tag id, and binds card 0 on the left and card 1 on the right. Each
 * card bind adds a MediaLikeHelper listener and starts a preload. onUnbindViewHolder removes those
 * registrations and cancels the preloads, so binds and unbinds must stay paired. Clicks and bind
 * events reach the HolderItemClickListener as numeric codes with card index 0 or 1. Follow and
 * like callbacks write into the bound data in place.
 */
package com.talnero.hashtag.subscribe.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import com.bumptech.glide.RequestManager;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.CountFormatter;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.Tag;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowManager;
import com.talnero.hashtag.widgets.TagFollowStatusView;
import com.talnero.imageloader.ImageLoader;
import com.talnero.like.MediaLikeHelper;
import com.talnero.siplayer.preload.PreloadManager;
import com.talnero.siplayer.preload.stats.PreloadPortal;
import com.talnero.video.stagger.view.StaggerAnimImageView;

import funu.ContentExtra;
import funu.DurationFormatter;
import funu.HashTagData;
import funu.NetworkUtils;

import java.util.List;

import video.watchit.R;

public class HashTagUnSubscribeViewHolder extends BaseRecyclerViewHolder<HashTagData>
        implements View.OnClickListener, FollowManager.FollowChangeListener<Tag>, MediaLikeHelper.LikeListener {
    //hashtag
    private ImageView mTagCover;
    private TextView mTagShortHand;
    private TextView mTagTitle;
    /**
     * Protected so that subclasses overriding bindTagDesc can write the description line.
     */
    protected TextView mTagDesc;
    private TagFollowStatusView mTagFollowBtn;

    //video
    private View mRightView;
    private StaggerAnimImageView mLeftVideoCover;
    private TextView mLeftVideoDuration;
    private TextView mLeftVideoViewCount;
    private TextView mLeftVideoTitle;
    private LinearLayout mLLeftAuthInfo;
    private ImageView mLeftAuthorIcon;
    private TextView mLeftAuthorTitle;

    private StaggerAnimImageView mRightVideoCover;
    private TextView mRightVideoDuration;
    private TextView mRightVideoViewCount;
    private TextView mRightVideoTitle;
    /**
     * Hidden and shown together with mRightView, depending on how many cards are bound.
     */
    private View mRightVideoInfo;
    private LinearLayout mLRightAuthInfo;
    private ImageView mRightAuthorIcon;
    private TextView mRightAuthorTitle;

    public HashTagUnSubscribeViewHolder(ViewGroup parent, RequestManager requestManager) {
        // Every click target set up here is routed through onClick by view id. handleAuthorInfo
        // later replaces the listeners on the two author-info containers.
        super(parent, R.layout.bg, requestManager);
        //hashtag
        mTagCover = itemView.findViewById(R.id.aui);
        mTagShortHand = itemView.findViewById(R.id.aur);
        mTagTitle = itemView.findViewById(R.id.aus);
        mTagDesc = itemView.findViewById(R.id.auj);
        mTagFollowBtn = itemView.findViewById(R.id.vi);

        mTagCover.setOnClickListener(this);
        mTagTitle.setOnClickListener(this);
        mTagDesc.setOnClickListener(this);
        //video card
        //left
        mLeftVideoCover = itemView.findViewById(R.id.a6z);
        mLeftVideoCover.setOnClickListener(this);
        mLeftVideoDuration = itemView.findViewById(R.id.a73);
        mLeftVideoViewCount = itemView.findViewById(R.id.a75);
        mLeftVideoTitle = itemView.findViewById(R.id.a74);
        mLeftVideoTitle.setOnClickListener(this);
        mLLeftAuthInfo = itemView.findViewById(R.id.a8s);
        // handleAuthorInfo replaces this listener with LeftCardClickListener whenever it finds a
        // usable account. Both listeners report event 20113 for index 0.
        mLLeftAuthInfo.setOnClickListener(this);
        mLeftAuthorIcon = itemView.findViewById(R.id.a6w);
        mLeftAuthorTitle = itemView.findViewById(R.id.a6y);

        //right
        mRightView = itemView.findViewById(R.id.an7);
        mRightVideoCover = itemView.findViewById(R.id.an6);
        mRightVideoCover.setOnClickListener(this);
        mRightVideoDuration = itemView.findViewById(R.id.and);
        mRightVideoViewCount = itemView.findViewById(R.id.anf);
        mRightVideoInfo = itemView.findViewById(R.id.an3);
        mRightVideoTitle = itemView.findViewById(R.id.ane);
        mRightVideoTitle.setOnClickListener(this);
        mLRightAuthInfo = itemView.findViewById(R.id.a8z);
        mLRightAuthInfo.setOnClickListener(this);
        mRightAuthorIcon = itemView.findViewById(R.id.an2);
        mRightAuthorTitle = itemView.findViewById(R.id.an4);

        // Sets the barrier's referenced views in code. A ConstraintLayout barrier then follows the
        // outermost edge of these views, on the side the layout gives it.
        Barrier barrier = itemView.findViewById(R.id.fd);
        barrier.setReferencedIds(new int[]{R.id.a70, R.id.an7, R.id.a6x, R.id.an3});
    }

    /**
     * Loads a card cover. With an animation URL, both the static cover and the animation go to
     * loadUrlWithAnim; otherwise only the cover goes to loadUrl. Both calls pass the item id and
     * the "tag_subs" source tag.
     */
    private void bindCoverView(StaggerAnimImageView coverView, SZItem item) {
        String anim = item.getAnimUrl();
        String cover = item.getCoverUrl();
        RequestManager rm = getRequestManager();
        // With neither URL present nothing is loaded, and the view keeps whatever an earlier bind
        // put in it.
        if (TextUtils.isEmpty(cover) && TextUtils.isEmpty(anim)) {
            return;
        }

        String colorHolder = item.getCoverColor();
        // A missing cover color falls back to a fixed placeholder color string.
        if (TextUtils.isEmpty(colorHolder)) {
            colorHolder = "#eaeaea";
        }
        if (!TextUtils.isEmpty(anim)) {
            coverView.loadUrlWithAnim(rm, cover, anim, colorHolder, item.getItemId(), "tag_subs");
        } else {
            coverView.loadUrl(rm, cover, colorHolder, item.getItemId(), "tag_subs");
        }
    }

    /**
     * Binds card 0 into the left column. A card that is not an SZContentCard, or has no item, is
     * skipped entirely. In that case the left views keep their earlier content, and no like
     * listener or preload is added.
     */
    private void bindLeftCard(SZCard card) {
        if (!(card instanceof SZContentCard)) {
            return;
        }
        SZContentCard contentCard = (SZContentCard) card;
        final SZItem item = contentCard.getItem();
        if (item == null) {
            return;
        }
        // Reports event 20116 for index 0, once per bind, before any view is filled.
        if (getOnHolderItemClickListener() != null) {
            getOnHolderItemClickListener().onHolderChildItemEvent(this, 0, contentCard, 20116);
        }
        // An empty title collapses the title view instead of leaving a blank line.
        if (!TextUtils.isEmpty(item.getTitle())) {
            mLeftVideoTitle.setVisibility(View.VISIBLE);
            mLeftVideoTitle.setText(item.getTitle());
        } else {
            mLeftVideoTitle.setVisibility(View.GONE);
        }

        mLeftVideoDuration.setText(DurationFormatter.formatDuration(item.getDuration()));
        bindCoverView(mLeftVideoCover, item);
        setViewCount(mLeftVideoViewCount, item);
        preloadVideo(item);
        handleAuthorInfo(true, contentCard, item);
        // Registered under the item id. onUnbindViewHolder removes it under the same id, and its
        // callbacks arrive in onExecuteLikeInterest and onItemUpdate.
        MediaLikeHelper.getInstance().addLikeListener(item.getItemId(), this);
    }

    /**
     * Follows the same steps as bindLeftCard for card 1 in the right column, reporting index 1
     * with event 20116.
     */
    private void bindRightCard(SZCard card) {
        if (!(card instanceof SZContentCard)) {
            return;
        }
        SZContentCard contentCard = (SZContentCard) card;
        final SZItem item = contentCard.getItem();
        if (item == null) {
            return;
        }
        if (getOnHolderItemClickListener() != null) {
            getOnHolderItemClickListener().onHolderChildItemEvent(this, 1, contentCard, 20116);
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            mRightVideoTitle.setVisibility(View.VISIBLE);
            mRightVideoTitle.setText(item.getTitle());
        } else {
            mRightVideoTitle.setVisibility(View.GONE);
        }

        mRightVideoDuration.setText(DurationFormatter.formatDuration(item.getDuration()));
        bindCoverView(mRightVideoCover, item);
        setViewCount(mRightVideoViewCount, item);
        preloadVideo(item);
        handleAuthorInfo(false, contentCard, item);
        MediaLikeHelper.getInstance().addLikeListener(item.getItemId(), this);
    }

    /**
     * Cancels the preload started by preloadVideo, under the same online-only condition. Any
     * exception is printed and swallowed, so the unbind loop goes on to the remaining cards.
     */
    private void cancelPreloadVideo(SZItem info) {
        try {//取消预加载
            if (info.getContentItem() != null && info.getContentItem().isOnline()) {
                PreloadManager.cancelPreload(info);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the left or right author row only when the item has a subscription account with a
     * non-empty id; otherwise that row is hidden. An empty avatar URL uses a fixed drawable.
     * Otherwise the avatar is loaded with a 1.0f border in a resource color, using the same
     * drawable as the placeholder.
     */
    private void handleAuthorInfo(boolean left, final SZContentCard contentCard, final SZItem info) {
        SZSubscriptionAccount account = info.getSubscriptionAccount();
        if (left) {
            if (account != null && !TextUtils.isEmpty(account.getId())) {
                mLLeftAuthInfo.setVisibility(View.VISIBLE);
                String profile = account.getAvatarUrl();
                if (TextUtils.isEmpty(profile)) {
                    mLeftAuthorIcon.setImageResource(R.drawable.q2);
                } else {
                    ImageLoader.loadWithBorder(getRequestManager(),
                            profile, mLeftAuthorIcon, R.drawable.q2, 1.0f, itemView.getResources().getColor(R.color.gn));
                }
                mLeftAuthorTitle.setText(account.getName());
                // Replaces the constructor's onClick routing for this row with a listener that
                // holds this card.
                mLLeftAuthInfo.setOnClickListener(new LeftCardClickListener(this, contentCard));
            } else {
                mLLeftAuthInfo.setVisibility(View.GONE);
            }
        } else {
            if (account != null && !TextUtils.isEmpty(account.getId())) {
                mLRightAuthInfo.setVisibility(View.VISIBLE);
                String profile = account.getAvatarUrl();
                if (TextUtils.isEmpty(profile)) {
                    mRightAuthorIcon.setImageResource(R.drawable.q2);
                } else {
                    ImageLoader.loadWithBorder(getRequestManager(),
                            profile, mRightAuthorIcon, R.drawable.q2, 1.0f,
                            itemView.getResources().getColor(R.color.gn));
                }
                mRightAuthorTitle.setText(account.getName());
                // Right-side counterpart of the listener above, reporting index 1.
                mLRightAuthInfo.setOnClickListener(new RightCardClickListener(this, contentCard));
            } else {
                mLRightAuthInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called by HashTagFollowClickListener when the tag is not followed locally. It reports event
     * 20111 and changes no follow state here.
     */
    final void handleFollowClick() {
        HolderItemClickListener<HashTagData> listener = getOnHolderItemClickListener();
        if (listener != null) {
            listener.onHolderChildViewEvent(this, 20111);
        }
    }

    /**
     * Starts a preload only for items whose content item is online, tagged as a card-show preload
     * from "tag_subs". Failures are printed and ignored so that binding continues.
     */
    private void preloadVideo(SZItem info) {
        try {
            if (info.getContentItem() != null && info.getContentItem().isOnline()) {
                PreloadManager.preload(info, PreloadPortal.FROM_CARD_SHOW.getValue(), "tag_subs");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the view count only when the item's extra is a ContentExtra whose data source reports
     * zero or more views. For example, a count of -1 leaves the string empty and hides the view. A
     * count of 0 is passed to CountFormatter and shown, unless the formatter returns an empty
     * string.
     */
    private void setViewCount(TextView view, SZItem info) {
        String count = "";
        if (info.getExtra() instanceof ContentExtra) {
            ContentExtra extra = (ContentExtra) info.getExtra();
            OnlineItemUtils.OnlineVideoInfo videoInfo = (OnlineItemUtils.OnlineVideoInfo) extra.getDataSource();
            if (videoInfo.getViewCount() >= 0) {
                count = CountFormatter.format(getContext(), videoInfo.getViewCount());
            }
        }

        if (TextUtils.isEmpty(count)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(count);
        }
    }

    /**
     * Shows the follower count from Tag.getFollowCount and hides the line when the count is zero
     * or negative. Null data or a null tag returns without touching the view.
     * HashTagSubscribedViewHolder overrides this with a different count source.
     */
    protected void bindTagDesc(HashTagData hashTagData) {
        if (hashTagData == null || hashTagData.getTag() == null) {
            return;
        }
        long tagCount = hashTagData.getTag().getFollowCount();
        if (tagCount <= 0L) {
            mTagDesc.setVisibility(View.GONE);
        } else {
            mTagDesc.setVisibility(View.VISIBLE);
            mTagDesc.setText(AppContext.get().getString(R.string.agq, CountFormatter.format(getContext(), tagCount)));
        }
    }

    /**
     * Dispatches by view id through independent if blocks. Taps on the tag cover, title or
     * description send 20110. Taps on a cover or title send 20114 for that card, and taps on an
     * author row send 20113. Card events need enough cards: card 0 needs a non-empty list and card
     * 1 needs at least two entries.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.aui || id == R.id.aus || id == R.id.auj) {
            HolderItemClickListener<HashTagData> listener = getOnHolderItemClickListener();
            if (listener != null) {
                listener.onHolderChildViewEvent(this, 20110);
            }
        }
        if ((id == R.id.a6z || id == R.id.a74) && getOnHolderItemClickListener() != null
                && getData().getCards() != null && !getData().getCards().isEmpty()) {
            getOnHolderItemClickListener().onHolderChildItemEvent(this, 0, getData().getCards().get(0), 20114);
        }
        if ((id == R.id.an6 || id == R.id.ane) && getOnHolderItemClickListener() != null
                && getData().getCards() != null && getData().getCards().size() > 1) {
            getOnHolderItemClickListener().onHolderChildItemEvent(this, 1, getData().getCards().get(1), 20114);
        }
        // Reached only while the constructor's listener is still on the left author row.
        // handleAuthorInfo replaces that listener once an account is bound.
        if (id == R.id.a8s && getOnHolderItemClickListener() != null
                && getData().getCards() != null && !getData().getCards().isEmpty()) {
            getOnHolderItemClickListener().onHolderChildItemEvent(this, 0, getData().getCards().get(0), 20113);
        }
        if (id == R.id.a8z && getOnHolderItemClickListener() != null
                && getData().getCards() != null && getData().getCards().size() > 1) {
            getOnHolderItemClickListener().onHolderChildItemEvent(this, 1, getData().getCards().get(1), 20113);
        }
    }

    /**
     * Applies a like or an unlike to the first bound card whose item id matches info. The new
     * state starts from the card item's own values: for example, 5 likes with CLICK_LIKE gives 6
     * likes and liked. Other actions keep the current values. The card item and info are written
     * only when there is no network connection; with a connection, this method changes nothing.
     */
    @Override
    public void onExecuteLikeInterest(SZItem info, MediaLikeHelper.InterestAction action) {

        for (SZCard card : getData().getCards()) {
            if (!(card instanceof SZContentCard)) {
                continue;
            }

            SZContentCard contentCard = (SZContentCard) card;
            SZItem item = contentCard.getItem();
            if (item == null || !TextUtils.equals(item.getItemId(), info.getItemId())) {
                continue;
            }

            long likeCount = item.getLikeCount();
            boolean hadLiked = item.isLiked();
            switch (action) {
                case CLICK_LIKE:
                    hadLiked = true;
                    likeCount++;
                    break;
                case CANCEL_LIKE:
                    hadLiked = false;
                    likeCount--;
                    break;
                default:
                    break;
            }

            Context context = this.getContext();
            if (!NetworkUtils.isConnected(context)) {
                item.setLikeCount(likeCount);
                item.setLiked(hadLiked);
                info.setLikeCount(likeCount);
                info.setLiked(hadLiked);
            }
            // Stops at the first match, so a second card with the same item id is not updated.
            break;
        }
    }

    /**
     * Copies the liked flag and the like count from info into the first bound card item with the
     * same id. Null items, non-content cards and non-matching items are left alone.
     */
    @Override
    public void onItemUpdate(SZItem info) {
        if (info == null) {
            return;
        }
        List<SZCard> cards = getData().getCards();
        if (cards == null || cards.isEmpty()) {
            return;
        }
        for (int index = 0; index < cards.size(); index++) {
            SZCard card = cards.get(index);
            if (!(card instanceof SZContentCard)) {
                continue;
            }

            SZContentCard contentCard = (SZContentCard) card;
            SZItem item = contentCard.getItem();
            if (item == null) {
                continue;
            }

            if (TextUtils.equals(item.getItemId(), info.getItemId())) {
                item.setLiked(info.isLiked());
                item.updateLikeCount(info.getLikeCount());
                break;
            }
        }
    }

    /**
     * Calls super first, and returns if no data is bound. The per-card loop below covers every
     * content card in the list, not only the two that bindLeftCard and bindRightCard handled.
     */
    @Override
    public void onUnbindViewHolder() {
        super.onUnbindViewHolder();
        HashTagData data = getData();
        if (data == null) {
            return;
        }

        // Mirrors the addProgressListener call in onBindViewHolder, so the holder stops getting follow
        // updates after it is recycled.
        if (data.getTag() != null) {
            FollowManager.getInstance().removeProgressListener(data.getTag().getId(), this);
        }
        List<SZCard> cards = data.getCards();
        if (cards == null || cards.isEmpty()) {
            return;
        }

        int cardCount = cards.size();
        for (int index = 0; index < cardCount; index++) {
            SZCard card = cards.get(index);
            if (!(card instanceof SZContentCard)) {
                continue;
            }

            SZContentCard contentCard = (SZContentCard) card;
            SZItem item = contentCard.getItem();
            if (item == null) {
                continue;
            }
            MediaLikeHelper.getInstance().removeLikeListener(item.getItemId(), this);
            // Each item's like listener and preload are released together, mirroring the bind
            // order.
            cancelPreloadVideo(item);
        }
    }

    /**
     * Binds the tag header first and then the cards. A null tag returns right after super, so no
     * follow registration, description or cards are bound.
     */
    @Override
    public void onBindViewHolder(HashTagData hashTagData) {
        super.onBindViewHolder(hashTagData);
        final Tag tag = hashTagData.getTag();
        if (tag == null) {
            return;
        }
        String tagCover = tag.getAvatar();
        boolean noCover = TextUtils.isEmpty(tagCover);
        String tagTitle = tag.name;
        // An empty name leaves the shorthand and title views as an earlier bind set them. With a
        // name but no avatar, the first character stands in for the cover; for example, "music"
        // shows "m".
        if (!TextUtils.isEmpty(tagTitle)) {
            if (noCover) {
                mTagShortHand.setVisibility(View.VISIBLE);
                mTagShortHand.setText(String.valueOf(tag.name.charAt(0)));
            } else {
                mTagShortHand.setVisibility(View.GONE);
            }
            mTagTitle.setText(tagTitle);
        }

        final HolderItemClickListener<HashTagData> listener = getOnHolderItemClickListener();
        if (listener != null) {
            // Reported on every bind as event 20115, before the description and follow button are
            // bound.
            listener.onHolderChildViewEvent(this, 20115);
        }
        bindTagDesc(hashTagData);
        // Paired with removeProgressListener in onUnbindViewHolder. This registration is what
        // delivers showFollowProgress and updateFollowStatus.
        FollowManager.getInstance().addProgressListener(tag.getId(), this);
        mTagFollowBtn.bindTag(tag);
        // A new click listener is made on each bind, holding this tag and the listener fetched
        // above.
        mTagFollowBtn.setFollowClickListener(new HashTagFollowClickListener(this, tag, listener));
        // The avatar is requested with a placeholder drawable shown while the load is pending.
        getRequestManager()
                .load(tagCover)
                .placeholder(R.drawable.a1p)
                .into(mTagCover);

        List<SZCard> cards = hashTagData.getCards();
        if (cards == null) {
            return;
        }
        // Only the first two cards are shown. One card hides the right column and its info; two or
        // more show both. An empty list changes neither column's visibility and binds no card, so
        // a recycled holder keeps its earlier card views.
        int cardSize = cards.size();
        if (cardSize == 1) {
            mRightView.setVisibility(View.GONE);
            mRightVideoInfo.setVisibility(View.GONE);
            bindLeftCard(cards.get(0));
        } else if (cardSize > 1) {
            mRightView.setVisibility(View.VISIBLE);
            mRightVideoInfo.setVisibility(View.VISIBLE);
            bindLeftCard(cards.get(0));
            bindRightCard(cards.get(1));
        }
    }

    /**
     * Shows progress on the follow button only when the event's tag id matches the bound tag.
     */
    @Override
    public void showFollowProgress(Tag tag) {
        if (!getData().getTag().getId().equals(tag.getId())) {
            return;
        }
        if (mTagFollowBtn != null) {
            mTagFollowBtn.showProgress();
        }
    }

    /**
     * For the bound tag, copies the new follow flag into the bound Tag before refreshing the
     * button, so later reads of that tag see the new state. The Throwable is not read here.
     */
    @Override
    public void updateFollowStatus(Tag tag, Throwable e) {
        Tag currentTag = getData().getTag();
        if (!currentTag.getId().equals(tag.getId())) {
            return;
        }
        currentTag.setIsFollowed(tag.isFollowed());

        if (mTagFollowBtn != null) {
            mTagFollowBtn.refreshStatus();
        }
    }
}
