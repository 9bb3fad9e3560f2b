/*
 * Binds a subscription feed video card: author avatar, name and publish time, title, like layout
 * and bottom comment box, on top of the poster holder's playback behaviour. Taps on the more
 * button, the author area, the title and the like layout are sent as child-view events to the
 * holder's item click listener, while comment box actions go through a VideoCommentBoxListener.
 * Bind and unbind share the same guard chain, so only content cards with a media item and a
 * subscription account reach the like and comment widgets. Bottom padding is reset on every bind
 * and can be widened later by the comment box listener.
 */
package com.renvelix.main.home.subs.feed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.renvelix.main.home.subs.feed.widgets.PraiseLayout;
import com.renvelix.main.home.subs.feed.widgets.VideoBottomCommentBox;
import com.talnero.UiExtensionsKt;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.ui.ViewStateUtils;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.imageloader.ImageLoader;
import com.talnero.video.feed.holder.svideo.SVideoCardPosterViewHolder;

import funu.DurationFormatter;
import funu.FeedLoader;
import funu.ReplyInfo;

import video.watchit.R;

/**
 * 订阅流视频卡片 ViewHolder
 */
public class SubsVideoCardViewHolder extends SVideoCardPosterViewHolder {

    private final ImageView mAuthorAvatar;
    private final TextView mVideoTitle;
    private final ImageView mMoreOptions;
    private final TextView mAuthorName;
    private final TextView mPublishTime;
    private final PraiseLayout mPraiseLayout;
    private final VideoBottomCommentBox mCommentBox;

    public SubsVideoCardViewHolder(ViewGroup parent, String portal, com.bumptech.glide.RequestManager rm,
                                   FeedLoader callback) {
        super(parent, portal, rm, callback, R.layout.ng);

        // The background is a white rounded rectangle whose radius is the R.dimen.lo size.
        itemView.setBackground(UiExtensionsKt.createRoundRectDrawable(
            Color.WHITE, 0, 0, 
            itemView.getContext().getResources().getDimensionPixelSize(R.dimen.lo)));


        mAuthorAvatar = itemView.findViewById(R.id.b18);
        mVideoTitle = itemView.findViewById(R.id.b26);
        mMoreOptions = itemView.findViewById(R.id.adr);
        mAuthorName = itemView.findViewById(R.id.b1a);
        mPublishTime = itemView.findViewById(R.id.al0);
        // mCoverView is an inherited field that isVideoCoverFullShow measures against, so it must
        // be set here before any visibility check.
        mCoverView = itemView.findViewById(R.id.n7);
        mPraiseLayout = itemView.findViewById(R.id.akf);
        // Links the like state of the superclass's bottom layout to mPraiseLayout when that layout
        // exists.
        if (getVideoPosterBottomLayout() != null) {
            getVideoPosterBottomLayout().setLikeStateSync(mPraiseLayout);
        }
        mCommentBox = itemView.findViewById(R.id.l4);
        // The comment box is tagged with the portal held in the inherited mPortal field.
        mCommentBox.setPveCur(mPortal);
        mPraiseLayout.setViewParent(parent);
        mCommentBox.setViewParent(parent);

        // Each click handler drops fast repeat taps and does nothing when no item click listener
        // is attached; the more button sends 20.
        mMoreOptions.setOnClickListener(v -> {
            if (ViewStateUtils.isFastClick(v)) {
                return;
            }
            if (getOnHolderItemClickListener() != null) {
                getOnHolderItemClickListener().onHolderChildViewEvent(this, 20);
            }
        });

        // 作者信息区域
        View.OnClickListener authorClickListener = v -> {
            if (ViewStateUtils.isFastClick(v)) return;
            if (getOnHolderItemClickListener() != null) {
                getOnHolderItemClickListener().onHolderChildViewEvent(this, 8);
            }
        };
        // One listener is shared by the avatar, name and publish time, so all three send event 8.
        mAuthorAvatar.setOnClickListener(authorClickListener);
        mAuthorName.setOnClickListener(authorClickListener);
        mPublishTime.setOnClickListener(authorClickListener);


        // Title taps send 10.
        mVideoTitle.setOnClickListener(v -> {
            if (ViewStateUtils.isFastClick(v)) {
                return;
            }
            if (getOnHolderItemClickListener() != null) {
                getOnHolderItemClickListener().onHolderChildViewEvent(this, 10);
            }
        });

        mCommentBox.setOnItemClickListener(new VideoCommentBoxListener(this));
        // Like layout taps send 20137, the same code the manual post's praise button uses.
        mPraiseLayout.setLikeLayoutClickListener(v -> {
            if (ViewStateUtils.isFastClick(v)) {
                return;
            }
            if (getOnHolderItemClickListener() != null) {
                getOnHolderItemClickListener().onHolderChildViewEvent(this, 20137);
            }
        });
    }

    @Override
    protected boolean showViewCount() {
        // View count is turned off for this card.
        return false;
    }

    @Override
    public View getMenuAnchorView() {
        // The more button serves as the menu anchor.
        return mMoreOptions;
    }

    @Override
    public boolean isVideoCoverFullShow() {
        // Returns true only when the holder is attached, laid out, and its cover lies wholly
        // within the parent's height. With parent height 1000, itemView top 200 and the cover
        // spanning 50 to 600, the cover sits at 250 to 800, so it returns true. With itemView top
        // -100, the cover starts at -50 and it returns false.
        View parent = (View)itemView.getParent();
        if (parent == null) {
            return false;
        }
        return itemView.getWidth() > 0 && itemView.getHeight() > 0 &&
            itemView.getTop() + mCoverView.getTop() >= 0 &&
            itemView.getTop() + mCoverView.getBottom() <= parent.getHeight();
    }

    @Override
    public void onProgressUpdate(long position, long duration) {
        // The superclass runs first, then the position and duration go to the comment box's
        // scheduleShow.
        super.onProgressUpdate(position, duration);
        if (mCommentBox != null) {
            mCommentBox.scheduleShow(position, duration);
        }
    }

    @Override
    public void onUnbindViewHolder() {
        // The checks mirror onBindViewHolder, so hideItem and unbindItem only reach an item that
        // bind would have handed to bindItem, as long as getData is unchanged since then.
        super.onUnbindViewHolder();
        SZCard card = getData();
        if (!(card instanceof SZContentCard)) {
            return;
        }

        SZContentCard contentCard = (SZContentCard) card;
        if (contentCard.getMediaItem() == null) {
            return;
        }

        if (contentCard.getMediaItem().getSubscriptionAccount() == null) {
            return;
        }

        SZItem item = contentCard.getMediaItem();
        mPraiseLayout.hideItem(item);
        mCommentBox.unbindItem(item);
    }

    @Override
    public void onBindViewHolder(SZCard card) {
        // Non-content cards, and cards missing a media item or subscription account, keep only
        // what the superclass bound.
        super.onBindViewHolder(card);
        if (!(card instanceof SZContentCard)) {
            return;
        }

        SZContentCard contentCard = (SZContentCard) card;
        if (contentCard.getMediaItem() == null) {
            return;
        }

        if (contentCard.getMediaItem().getSubscriptionAccount() == null) {
            return;
        }

        SZItem item = contentCard.getMediaItem();
        SZSubscriptionAccount author = item.getSubscriptionAccount();
        
        // 设置作者头像
        String avatar = author.getAvatarUrl();
        ImageView avatarView = mAuthorAvatar;
        ImageLoader.loadAvatar(getRequestManager(), avatar, avatarView, R.drawable.q2, 1.0f, itemView.getResources().getColor(R.color.gn));
        
        // 设置作者名称
        if (!TextUtils.isEmpty(author.getName())) {
            mAuthorName.setText(author.getName());
        } else {
            mAuthorName.setText("");
        }
        
        // 设置发布时间
        OnlineItemUtils.OnlineVideoInfo videoInfo = ((OnlineItemUtils) item.getContentItem()).getVideoInfo();
        long itemTime = videoInfo.getPublishTime();
        // Only a positive publish time is shown. Zero or a negative value hides the label.
        if (itemTime > 0) {
            mPublishTime.setVisibility(View.VISIBLE);
            mPublishTime.setText(DurationFormatter.format((itemTime)));
        } else {
            mPublishTime.setVisibility(View.GONE);
        }

        // 设置视频标题
        String title = item.getTitle();
        // The title is cleared the same way when empty.
        if (!TextUtils.isEmpty(title)) {
            mVideoTitle.setText(title);
        } else {
            mVideoTitle.setText("");
        }


        // The widgets are bound after the text fields, and onUnbindViewHolder later hands the same
        // item to hideItem and unbindItem.
        mPraiseLayout.bindItem(item);
        mCommentBox.bindItem(item);

        // noComments is true when the reply info is not a ReplyInfo, or when its comment list is
        // null or empty.
        boolean noComments = !(item.getReplyInfo() instanceof ReplyInfo)
            || ((ReplyInfo) item.getReplyInfo()).comments == null
            || ((ReplyInfo) item.getReplyInfo()).comments.isEmpty();
        // Both branches set the bottom padding, R.dimen.ir with comments and R.dimen.gd without,
        // so a recycled view never keeps the other card's padding; start, top and end are kept.
        if (!noComments) {
            ViewCompat.setPaddingRelative(
                itemView, itemView.getPaddingStart(), itemView.getPaddingTop(),
                itemView.getPaddingEnd(), AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ir));
        } else {
            ViewCompat.setPaddingRelative(
                itemView, itemView.getPaddingStart(), itemView.getPaddingTop(),
                itemView.getPaddingEnd(), AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.gd));
        }
    }
}
