/*
 * Adapts the subscription feed presenter for a feed screen: it supplies the feed adapter and
 * spacing, prepares each card's data before display, and routes click events from card holders.
 * The constructor captures the view's fragment as a bind callback and a child-event listener when
 * it implements those interfaces. The event and bind overrides then split traffic three ways: some
 * content-card events are handled here with a stats report plus a router call, post-card events go
 * either to the base presenter or to the fragment, and the rest go to the fragment or the base.
 * processData tags cards with their load source, and touch patches comment authors and moves the
 * signed-in user's like to the front.
 */
package com.renvelix.main.home.subs.feed;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.renvelix.main.home.subs.model.CacheModel;
import com.renvelix.main.home.subs.presenter.NestedSubscriptionPresenter;
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.lenovo.anyshare.widget.divider.CommonDividerItemDecoration;
import com.talnero.UiExtensionsKt;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.adapter.HeaderFooterRecyclerAdapter;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.holder.HolderItemClickListener;
import com.talnero.core.utils.JsonListUtils;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.innernal.LoadSource;
import com.talnero.post.bean.PostEntity;
import com.talnero.stats.ItemStats;
import com.talnero.tip.TipManager;

import funu.Comment2;
import funu.FeedLoader;
import funu.LikeUser2;
import funu.LoginManager;
import funu.MiniDetailShareABTest;
import funu.PostCardItem;
import funu.ReplyInfo;
import funu.StatsReporter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;
import video.watchit.R;
import funu.PveStatsBuilder;

public class SubsFeedPresenter extends NestedSubscriptionPresenter<SubsFeedView> {

    /**
     * Fragment bind callback captured in the constructor; it stays null when the fragment doesn't
     * implement the interface, and then onBindBasicItem always uses the base binding.
     */
    private HeaderFooterRecyclerAdapter.ItemCallback mOriginOnBindBasicItemListener;
    /**
     * Fragment child-event listener; when null, content-card events are never handled here and
     * fall through to the base presenter.
     */
    private HolderItemClickListener mOriginOnHolderChildEventListener;

    /**
     * Both fields come from the same fragment object, so one fragment may fill both roles.
     */
    public SubsFeedPresenter(SubsFeedView view, int channelType) {
        super(view, channelType);
        if (view.getFragment() instanceof HeaderFooterRecyclerAdapter.ItemCallback) {
            mOriginOnBindBasicItemListener = (HeaderFooterRecyclerAdapter.ItemCallback) view.getFragment();
        }
        if (view.getFragment() instanceof HolderItemClickListener) {
            mOriginOnHolderChildEventListener = (HolderItemClickListener) view.getFragment();
        }
    }

    /**
     * Takes the first entry of the default share list for the item's kind (short video or not),
     * unless that entry equals the fixed package-name string and a second entry exists. Example: a
     * list of [that string, X] yields X, a list holding only that string still yields it, and a
     * null or empty list sets the share type to null.
     */
    private void setShareTypeInternal(SZItem item) {
        List<String> shareTypes;
        if (item.isShortVideo()) {
            shareTypes = MiniDetailShareABTest.getDefaultShareVideoTypes(true);
        } else {
            shareTypes = MiniDetailShareABTest.getDefaultShareTypes(true);
        }

        String firstShareType = null;
        if (shareTypes != null && !shareTypes.isEmpty()) {
            firstShareType = shareTypes.get(0);
            if ("com.lenovo.anyshare.gps".equals(firstShareType) && shareTypes.size() > 1) {
                firstShareType = shareTypes.get(1);
            }
        }

        item.setShareType(firstShareType);

    }

    /**
     * Reports the emoji click under the page path plus /comment/send_emoji, then records the item
     * in ItemStats. Item fields are added only for a non-null item and emoji_code only for
     * non-empty content, while has_emoji and text_size are always sent with fixed values.
     */
    private void statsClickEmoji(SZItem item, String id, String content, String pvePage) {
        ClickStatsBean bean = new ClickStatsBean(getView().getContext());
        PveStatsBuilder routeBuilder = PveStatsBuilder.of(pvePage);
        routeBuilder.path("/comment/send_emoji");
        bean.path = routeBuilder.build();

        if (item != null) {
            bean.addParam("content_id", item.getId());
            bean.addParam("item_type", item.getItemType());
        }

        if (!TextUtils.isEmpty(content)) {
            bean.addParam("emoji_code", content);
        }
        bean.addParam("has_emoji", "true");
        bean.addParam("text_size", "3");

        StatsReporter.report(bean);
        ItemStats.record(item, System.currentTimeMillis());
    }

    /**
     * Reports a click on the exposed comment input under the page path plus
     * /comment/exposed_input; unlike the emoji report it records nothing in ItemStats.
     */
    private void statsClickInput(SZItem item, String pvePage) {
        ClickStatsBean bean = new ClickStatsBean(getView().getContext());
        PveStatsBuilder routeBuilder = PveStatsBuilder.of(pvePage);
        routeBuilder.path("/comment/exposed_input");
        bean.path = routeBuilder.build();

        if (item != null) {
            bean.addParam("content_id", item.getId());
            bean.addParam("item_type", item.getItemType());
        }

        StatsReporter.report(bean);
    }

    @Override
    public CommonPageAdapter<SZCard> createAdapterIfNeed(RequestManager imageRequestManager, FeedLoader mContentLoader) {
        // Each call builds a new SubsFeedAdapter tied to the current value of getPVECur().
        return new SubsFeedAdapter(imageRequestManager, mContentLoader, getPVECur());
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration(CacheModel cm) {
        if (cm.isEmpty()) {
            return new CommonDividerItemDecoration.Builder().build();
        }

        if (cm.has(CacheModel.Category.RECOMMEND_AUTHOR_LIST)) {
            CommonDividerItemDecoration.Builder builder = new CommonDividerItemDecoration.Builder();
            builder.setDividerHeight(0);
            return builder.build();
        }

        int leftRightMarin = UiExtensionsKt.getDimenPixelSize(R.dimen.gd);

        CommonDividerItemDecoration.Builder builder = new CommonDividerItemDecoration.Builder();
        builder.setLeftSpace(leftRightMarin);
        builder.setRightSpace(leftRightMarin);
        builder.setPaddingTop(leftRightMarin);
        builder.setPaddingBottom(leftRightMarin);
        builder.setDividerHeight(0);
        builder.setShowStartDivider(false);
        builder.setShowLastDivider(false);
        // Spacing starts at position 1 when a followed-account list is cached, so the first row
        // gets none; otherwise it starts at 0.
        builder.setStartPosition(cm.has(CacheModel.Category.FOLLOWED_ACCOUNT_LIST) ? 1 : 0);
        return builder.build();

    }

    @Override
    public void onBindBasicItem(BaseRecyclerViewHolder<SZCard> holder, int position) {
        // Only content cards go to the fragment's bind callback; other card types, null data or a
        // missing callback use the base binding.
        if (mOriginOnBindBasicItemListener != null && holder.getData() != null && holder.getData() instanceof SZContentCard) {
            mOriginOnBindBasicItemListener.onBindBasicItem(holder, position);
        } else {
            super.onBindBasicItem(holder, position);
        }
    }

    @Override
    protected int getFirstItemPaddingTop() {
        return 0;
    }

    @Override
    protected int getExternalPaddingTB(CacheModel cm) {
        return 0;
    }

    @Override
    protected int getExternalPaddingLR(CacheModel cm) {
        return 0;
    }

    @Override
    protected String getStyleForVideoList(){
        return "feed";
    }

    @Override
    public void onHolderChildItemEvent(BaseRecyclerViewHolder<Object> holder, int pos, Object itemData, int eventType) {
        if (mOriginOnHolderChildEventListener != null) {
            if (holder.getData() != null && holder.getData() instanceof SZContentCard) {
                SZContentCard contentCard = (SZContentCard) holder.getData();
                // The payload must be a Triple of item, id and content to be reported; any other
                // payload is ignored, and the event still returns without reaching the fragment.
                if (eventType == 20132) {
                    if (itemData instanceof Triple) {
                        Triple<SZItem, String, String> data = (Triple<SZItem, String, String>) itemData;
                        statsClickEmoji(data.getFirst(), data.getSecond(), data.getThird(), getPVECur());
                    }
                    return;
                }
                // The comment click is reported only when the card has an item, but the router is
                // called with the card's item either way, passing the clicked comment along.
                if (eventType == 20129 && itemData instanceof Comment2) {

                    if (contentCard.getItem() != null) {
                        statsClickCommentForVideo(contentCard.getItem(), (Comment2) itemData, getPVECur(), false);
                    }
                    getRouter().showItemActionWithCallback(getView().getActivity(), contentCard.getItem(), getStatsPage(), getPVECur(), ((Comment2) itemData));
                } else if (eventType == 20130 && itemData instanceof SZItem) {
                    SZItem item = (SZItem) itemData;

                    statsClickCommentForVideo(item, null, getPVECur(), true);
                    getRouter().showItemAction(getView().getActivity(), item, getStatsPage(), getPVECur(), false);
                } else {
                    mOriginOnHolderChildEventListener.onHolderChildItemEvent(holder, pos, itemData, eventType);
                }
                return;
            } else if (holder.getData() instanceof PostCardItem) {
                // events that post cards leave to the base presenter
                if (eventType == 20132
                        || eventType == 20130
                        || eventType == 20129
                        || eventType == 16) {
                    super.onHolderChildItemEvent(holder, pos, itemData, eventType);
                } else if (mOriginOnHolderChildEventListener != null) {
                    mOriginOnHolderChildEventListener.onHolderChildItemEvent(holder, pos, itemData, eventType);
                }
                return;
            }
        }
        super.onHolderChildItemEvent(holder, pos, itemData, eventType);
    }

    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder holder, int eventType) {

        if (mOriginOnHolderChildEventListener != null && holder.getData() != null && holder.getData() instanceof SZContentCard) {
            final SZContentCard contentCard = (SZContentCard) holder.getData();
            // The input stat needs an item, but showItemAction is called with the card's item,
            // null or not, and with its last flag true.
            if (eventType == 20131) {
                if (contentCard.getItem() != null) {
                    statsClickInput(contentCard.getItem(), getPVECur());
                }
                getRouter().showItemAction(getView().getActivity(), contentCard.getItem(), getStatsPage(), getPVECur(), true);
            } else if (eventType == 8 && contentCard.getItem() != null && contentCard.getItem().getSubscriptionAccount() != null) {
                statsPgcClick(contentCard);
                getRouter().showAccountAction(getView().getActivity(), contentCard.getItem().getSubscriptionAccount(), getStatsPage(), contentCard.getItem().getReferrer(), getPVECur());
            } else if (eventType == 20137 && contentCard.getItem() != null) {
                // Calls the router with an empty first argument, the item id and the like count
                // cast to int, then reports a click on the fixed likelist path.
                getRouter().showLinkWithCode(getView().getActivity(), "", contentCard.getItem().getId(), (int) contentCard.getItem().getLikeCount());

                ClickStatsBean bean = new ClickStatsBean(getView().getActivity());
                bean.path = "/m_subs/flow/likelist";
                StatsReporter.report(bean);
            } else {
                mOriginOnHolderChildEventListener.onHolderChildViewEvent(holder, eventType);
            }

            return;
        } else if (holder.getData() instanceof PostCardItem) {
            PostCardItem postCard = (PostCardItem) holder.getData();
            // events that post cards leave to the base presenter
            if (eventType == 18
                    || eventType == 8
                    || eventType == 19
                    || eventType == 15
                    || eventType == 20131
                    || eventType == 20137
                    || eventType == 6
                    || eventType == 7
                    || eventType == 20
                    || eventType == 20143
                    || eventType == 20145) {
                super.onHolderChildViewEvent(holder, eventType);
                return;
            } else if (mOriginOnHolderChildEventListener != null) {
                mOriginOnHolderChildEventListener.onHolderChildViewEvent(holder, eventType);
                return;
            }
        }

        // Reached for cards that are neither content nor post cards, for content cards when no
        // listener exists, and for post cards when no listener exists.
        super.onHolderChildViewEvent(holder, eventType);
    }

    @Override
    public List<SZCard> processData(boolean isFromStart, boolean isNetResponse, List<SZCard> items, boolean isResetList) {
        super.processData(isFromStart, isNetResponse, items, isResetList);

        if (items != null && !items.isEmpty()) {
            for (SZCard card : items) {
                if (card.getLoadSource() == null) {
                    if (isNetResponse) {
                        card.setLoadSource(LoadSource.NETWORK);
                    } else {
                        card.setLoadSource(LoadSource.CACHED);
                    }

                }

            }
        }
        return items;
    }

    @Override
    protected void touch(SZCard card) {
        super.touch(card);

        LikeUser2 localFollowedUser = null;

        if (card instanceof SZContentCard) {
            SZContentCard contentCard = (SZContentCard) card;
            SZItem item = contentCard.getItem();

            try {
                // On the signed-in user's own comments, a blank name or avatar is filled from
                // LoginManager; other authors are left untouched.
                if (item != null && item.getCommentsJson() != null && item.getCommentsJson().length() > 0) {
                    List<Comment2> comments = JsonListUtils.parseList(item.getCommentsJson(), Comment2.class);
                    if (comments != null && !comments.isEmpty()) {
                        for (Comment2 comment : comments) {
                            if (comment.author != null && TextUtils.equals(LoginManager.getUserId(), comment.author.userId)) {
                                if (TextUtils.isEmpty(comment.author.name)) {
                                    comment.author.name = LoginManager.getUserName();
                                }
                                if (TextUtils.isEmpty(comment.author.avatarUrl)) {
                                    comment.author.avatarUrl = LoginManager.getAvatarUrl();
                                }
                            }
                        }
                    }
                    // ReplyInfo is set whenever the JSON string is non-empty, even when parsing
                    // gave null or no comments.
                    ReplyInfo replyInfo = new ReplyInfo();
                    replyInfo.comments = comments;
                    item.setReplyInfo(replyInfo);

                }

                if (item != null && item.getExtraData() == null) {
                    setShareTypeInternal(item);
                }

                // Moves the signed-in user's like to the front. Example: [A, me, B] becomes [me,
                // A, B] with me enabled; [A, B] on a liked item becomes [new me, A, B]; an empty
                // list on a liked item becomes [new me]; an unliked item with no likes is left as
                // is. If the user appears more than once, only the last entry is kept.
                if (item != null) {
                    List<LikeUser2> likeUser2s = item.getLikes();
                    if (likeUser2s != null && !likeUser2s.isEmpty()) {
                        List<LikeUser2> needRemovedLikeUser2s = new ArrayList<>();
                        for (LikeUser2 user : likeUser2s) {
                            if (TextUtils.equals(LoginManager.getUserId(), user.getUserId())) {
                                localFollowedUser = user;
                                continue;
                            }
                            needRemovedLikeUser2s.add(user);
                        }
                        if (localFollowedUser != null) {
                            localFollowedUser.setEnabled(true);
                            needRemovedLikeUser2s.add(0, localFollowedUser);
                        } else if (item.isLiked()) {
                            localFollowedUser = new LikeUser2(LoginManager.getUserId(), LoginManager.getUserName(),
                                    LoginManager.getAvatarUrl(), true, LoginManager.getUserType());
                            needRemovedLikeUser2s.add(0, localFollowedUser);
                        }

                        item.setLikes(needRemovedLikeUser2s);
                    } else {
                        if (item.isLiked()) {
                            likeUser2s = new ArrayList<>();
                            localFollowedUser = new LikeUser2(LoginManager.getUserId(), LoginManager.getUserName(),
                                    LoginManager.getAvatarUrl(), true, LoginManager.getUserType());
                            likeUser2s.add(localFollowedUser);
                            item.setLikes(likeUser2s);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (card instanceof PostCardItem) {
            PostCardItem postCardItem = (PostCardItem) card;
            // Post comments are patched in place on the list returned by getComments, without
            // re-setting it.
            PostEntity postEntity = postCardItem.post;

            if (postEntity != null) {
                List<Comment2> comments = postEntity.getComments();
                if (comments != null && !comments.isEmpty()) {
                    for (Comment2 comment : comments) {
                        if (comment.author != null && TextUtils.equals(LoginManager.getUserId(), comment.author.userId)) {
                            if (TextUtils.isEmpty(comment.author.name)) {
                                comment.author.name = LoginManager.getUserName();
                            }
                            if (TextUtils.isEmpty(comment.author.avatarUrl)) {
                                comment.author.avatarUrl = LoginManager.getAvatarUrl();
                            }
                        }
                    }
                }

                // Same reordering as for content items, except an existing entry is not re-enabled
                // and a new Like is built from avatar, name, id and type in that order.
                PostEntity.Like localLike = null;
                List<PostEntity.Like> likes = postEntity.getLikes();
                if (likes != null && !likes.isEmpty()) {
                    List<PostEntity.Like> needRemovedLikeUser2s = new ArrayList<>();
                    for (PostEntity.Like like : likes) {
                        if (TextUtils.equals(LoginManager.getUserId(), like.getUser_id())) {
                            localLike = like;
                            continue;
                        }
                        needRemovedLikeUser2s.add(like);
                    }
                    if (localLike != null) {
                        needRemovedLikeUser2s.add(0, localLike);
                    } else if (postEntity.isLiked()) {
                        localLike = new PostEntity.Like(LoginManager.getAvatarUrl(), LoginManager.getUserName(),
                                LoginManager.getUserId(), LoginManager.getUserType());
                        needRemovedLikeUser2s.add(0, localLike);
                    }

                    postEntity.setLikes(needRemovedLikeUser2s);
                } else {
                    if (postEntity.isLiked()) {
                        likes = new ArrayList<>();
                        localLike = new PostEntity.Like(LoginManager.getAvatarUrl(), LoginManager.getUserName(),
                                LoginManager.getUserId(), LoginManager.getUserType());
                        likes.add(localLike);
                        postEntity.setLikes(likes);
                    }
                }
            }
        }
    }

    /**
     * Auto-play is held back while TipManager reports a pending tip for the view's context.
     */
    public boolean shouldInterceptAutoPlay() {
        TipManager tipManager = TipManager.getInstance();
        return tipManager.hasPendingTip(getView().getContext());
    }

    /**
     * Uses the same pending-tip check before playing the next item.
     */
    public boolean shouldInterceptAutoPlayNext() {
        TipManager tipManager = TipManager.getInstance();
        return tipManager.hasPendingTip(getView().getContext());
    }

}
