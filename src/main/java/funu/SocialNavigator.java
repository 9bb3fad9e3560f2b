/*
 * Carries out the social and hashtag actions of HashTagModel by opening the matching screen:
 * author pages, following and like lists, hashtag landing and subscription screens, video and mini
 * video detail, post detail, post editing, web pages and menus. Most methods pass their arguments
 * straight to a static starter. The only state is a DislikeMenuHelper, created lazily and reused
 * for every item menu. hideItemAction normalises the item type through toOnlineItemType before it
 * chooses a screen.
 */
package funu;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talnero.content.item.online.OnlineItemType;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.Tag;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.ui.FollowingActivity;
import com.talnero.hashtag.landing.HashTagLandingActivity;
import com.talnero.hashtag.subscribe.HashTagSubscribeActivity;
import com.talnero.hashtag.subscribe.SubscribeTagManageActivity;
import com.talnero.hybrid.HybridConfig;
import com.talnero.hybrid.HybridLauncher;
import com.talnero.like.ui.LikeListActivity;
import com.talnero.post.bean.PostEntity;
import com.talnero.post.detail.PostDetailActivity;
import com.talnero.post.publish.EditPostActivity;
import com.talnero.profile.AuthorDetailActivity;
import com.talnero.profile.post.PostOperateDialogFragment;

public class SocialNavigator implements HashTagModel {
    /**
     * Created on the first showItemMenu call and reused after that, so every item menu from this
     * navigator shares one helper.
     */
    private DislikeMenuHelper shareMenu;

    @Override
    public void showAccountAction(FragmentActivity activity, SZSubscriptionAccount account, String portal, String referrer, String pveCur) {
        AuthorDetailActivity.startSubscription(activity, portal, referrer, account, pveCur);
    }

    /**
     * Both "sv" and "search_video" map to SHORT_VIDEO; any other string goes through
     * OnlineItemType.fromString, and a null from it falls back to MOVIE, so the result is never
     * null. Example: "search_video" gives SHORT_VIDEO.
     */
    private static OnlineItemType toOnlineItemType(String itemType) {
        OnlineItemType onlineItemType;
        if ("sv".equals(itemType) || "search_video".equals(itemType)) {
            onlineItemType = OnlineItemType.SHORT_VIDEO;
        } else {
            onlineItemType = OnlineItemType.fromString(itemType);
        }
        return onlineItemType == null ? OnlineItemType.MOVIE : onlineItemType;
    }

    @Override
    public void hideLink(FragmentActivity activity, String portal, String referrer) {
        // The two trailing arguments are passed as empty strings.
        FollowingActivity.start(activity, portal, referrer, "", "");
    }

    @Override
    public void hideItemAction(FragmentActivity activity, SZItem item, String portal, String pveCur, boolean withCollection) {
        // With withCollection set, the item opens with its collection info. SLIVE items open nothing, and all
        // other items open the plain detail page.
        if (withCollection) {
            VideoDetailLauncher.openWithCollection(activity, portal, item, item.getCollectionId(), pveCur, item.getStatsInfo());
        } else if (toOnlineItemType(item.getItemType()) == OnlineItemType.SLIVE) {
        } else {
            VideoDetailLauncher.start(activity, portal, item, pveCur, null, item.getStatsInfo(), false, false);
        }
    }

    @Override
    public void reportAction(FragmentActivity activity, String portal, String referrer, String accountId, String pvePre) {
        // Opens the same screen as showAccountAction, but identifies the author by accountId
        // instead of an account object.
        AuthorDetailActivity.startSubscription(activity, portal, referrer, accountId, pvePre);
    }

    @Override
    public void showLinkWithCode(FragmentActivity activity, String portal, String itemId, int likeCount) {
        LikeListActivity.start(activity, portal, itemId, likeCount);
    }

    @Override
    public void showItemMenu(FragmentActivity activity, SZItem item, View view, DislikeMenuHelper.MenuItemClickListener menuItemClickListener) {
        if (this.shareMenu == null) {
            this.shareMenu = new DislikeMenuHelper();
        }
        this.shareMenu.show(activity, view, item, menuItemClickListener);
    }

    @Override
    public void showTagAction(FragmentActivity activity, Tag tag, String pveCur, String referrer, String langs) {
        HashTagLandingActivity.startHashTagLandingActivity(activity, tag, pveCur, referrer, langs);
    }

    public void openHashTagSubscribe(Context context, String portal, String referrer) {
        HashTagSubscribeActivity.startHashTagSubscribeActivity(context, portal, referrer);
    }

    @Override
    public void showLink(FragmentActivity activity, String pveCur) {
        // Passes empty strings for the two arguments before pveCur.
        SubscribeTagManageActivity.openActivity(activity, "", "", pveCur);
    }

    @Override
    public void showItemActionWithCallback(FragmentActivity activity, SZItem item, String portal, String portalFrom, Comment2 comment) {
        // Returns before building a request, since the item's id is needed for content_id.
        if (item == null) {
            return;
        }
        NavigationRequest request = NavigationManager.getInstance().build("/online/activity/minivideodetail");
        request.putString("portal_from", portalFrom);
        request.putString("content_id", item.getId());
        request.putBoolean("key_from_cmd", false);
        // Comment id and parent comment id travel together in one bundle under key_comment_info,
        // added only when a comment is given.
        if (comment != null) {
            Bundle bundle = new Bundle();
            bundle.putString("comment_id", comment.id);
            bundle.putString("parent_comment_id", comment.parentId);
            request.putBundle("key_comment_info", bundle);
        }
        request.launch(activity);
    }

    @Override
    public void showItemAction(FragmentActivity activity, SZItem item, String portal, String pveCur, boolean fromCommend) {
        // Unlike the plain branch of hideItemAction, passes true and fromCommend as the last two
        // flags.
        VideoDetailLauncher.start(activity, portal, item, pveCur, (String) null, item.getStatsInfo(), true, fromCommend);
    }

    @Override
    public void showLinkWithTitle(FragmentActivity activity, String portal, String title) {
        // Only the activity and portal reach the editor; its second argument is null.
        EditPostActivity.start(activity, null, portal);
    }

    @Override
    public void showPostActionWithCallback(FragmentActivity activity, PostEntity postEntity, String portal, String referrer, String pvePre, Comment2 comment) {
        // Same starter as showPostAction, but with the first flag true and the comment passed on.
        PostDetailActivity.Starter.start(activity, portal, referrer, postEntity, pvePre, true, false, comment);
    }

    @Override
    public void showPostActionFlag(FragmentActivity activity, PostEntity postEntity, String portal, String referrer, String pvePre, boolean pullReplyKeyboard) {
        // Same as showPostActionWithCallback but with the caller's pullReplyKeyboard as the second flag and no
        // comment.
        PostDetailActivity.Starter.start(activity, portal, referrer, postEntity, pvePre, true, pullReplyKeyboard, null);
    }

    @Override
    public void showPostAction(FragmentActivity activity, PostEntity postEntity, String portal, String referrer, String pvePre) {
        // Both flags false and no comment: the plain post detail.
        PostDetailActivity.Starter.start(activity, portal, referrer, postEntity, pvePre, false, false, null);
    }

    /** A web address opens in the app's web page; any other link goes to its route. */
    @Override
    public void startPostLink(FragmentActivity activity, String portal, String title, String url, String referrer) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HybridConfig.ActivityConfig config = new HybridConfig.ActivityConfig();
            config.setUrl(url);
            config.setTitle(title);
            config.setShowTitle(!TextUtils.isEmpty(title));
            HybridLauncher.start(activity, config);
        } else {
            NavigationManager.getInstance().navigate(activity, url);
        }
    }

    @Override
    public void showPostMenu(FragmentActivity activity, PostEntity postEntity, String portal, PostOperateDialogFragment.OperateCallback operateCallback) {
        PostOperateDialogFragment.Companion.create(activity, postEntity, portal, operateCallback);
    }
}
