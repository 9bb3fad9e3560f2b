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

/**
 * Maps social UI actions such as accounts, tags, items, posts and menus onto their activities or
 * dialogs.
 */
public class SocialNavigator implements HashTagModel {
    private DislikeMenuHelper shareMenu;

    @Override
    public void showAccountAction(FragmentActivity fragmentActivity, SZSubscriptionAccount sZSubscriptionAccount, String str, String str2, String str3) {
        AuthorDetailActivity.startSubscription(fragmentActivity, str, str2, sZSubscriptionAccount, str3);
    }

    /**
     * "sv" and "search_video" both mean SHORT_VIDEO. A null from fromString falls back to MOVIE.
     */
    private static OnlineItemType toOnlineItemType(String str) {
        OnlineItemType onlineItemType;
        if ("sv".equals(str) || "search_video".equals(str)) {
            onlineItemType = OnlineItemType.SHORT_VIDEO;
        } else {
            onlineItemType = OnlineItemType.fromString(str);
        }
        return onlineItemType == null ? OnlineItemType.MOVIE : onlineItemType;
    }

    @Override
    public void hideLink(FragmentActivity fragmentActivity, String str, String str2) {
        FollowingActivity.start(fragmentActivity, str, str2, "", "");
    }

    @Override
    public void hideItemAction(FragmentActivity fragmentActivity, SZItem sZItem, String str, String str2, boolean z) {
        // With z set, the item opens with its collection info. SLIVE items open nothing, and all
        // other items open the plain detail page.
        if (z) {
            VideoDetailLauncher.openWithCollection(fragmentActivity, str, sZItem, sZItem.getCollectionId(), str2, sZItem.getStatsInfo());
        } else if (toOnlineItemType(sZItem.getItemType()) == OnlineItemType.SLIVE) {
        } else {
            VideoDetailLauncher.start(fragmentActivity, str, sZItem, str2, null, sZItem.getStatsInfo(), false, false);
        }
    }

    @Override
    public void reportAction(FragmentActivity fragmentActivity, String str, String str2, String str3, String str4) {
        AuthorDetailActivity.startSubscription(fragmentActivity, str, str2, str3, str4);
    }

    @Override
    public void showLinkWithCode(FragmentActivity fragmentActivity, String str, String str2, int i) {
        LikeListActivity.start(fragmentActivity, str, str2, i);
    }

    @Override
    public void showItemMenu(FragmentActivity fragmentActivity, SZItem sZItem, View view, DislikeMenuHelper.MenuItemClickListener menuItemClickListener) {
        // The menu helper is created on first use and reused on later calls.
        if (this.shareMenu == null) {
            this.shareMenu = new DislikeMenuHelper();
        }
        this.shareMenu.show(fragmentActivity, view, sZItem, menuItemClickListener);
    }

    @Override
    public void showTagAction(FragmentActivity fragmentActivity, Tag tag, String str, String str2, String str3) {
        HashTagLandingActivity.startHashTagLandingActivity(fragmentActivity, tag, str, str2, str3);
    }

    public void openHashTagSubscribe(Context context, String str, String str2) {
        HashTagSubscribeActivity.startHashTagSubscribeActivity(context, str, str2);
    }

    @Override
    public void showLink(FragmentActivity fragmentActivity, String str) {
        SubscribeTagManageActivity.openActivity(fragmentActivity, "", "", str);
    }

    @Override
    public void showItemActionWithCallback(FragmentActivity fragmentActivity, SZItem sZItem, String str, String str2, Comment2 comment2) {
        // A null item launches nothing.
        if (sZItem == null) {
            return;
        }
        NavigationRequest request = NavigationManager.getInstance().build("/online/activity/minivideodetail");
        request.putString("portal_from", str2);
        request.putString("content_id", sZItem.getId());
        request.putBoolean("key_from_cmd", false);
        // Comment ids go into the request only when a comment is given.
        if (comment2 != null) {
            Bundle bundle = new Bundle();
            bundle.putString("comment_id", comment2.id);
            bundle.putString("parent_comment_id", comment2.parentId);
            request.putBundle("key_comment_info", bundle);
        }
        request.launch(fragmentActivity);
    }

    @Override
    public void showItemAction(FragmentActivity fragmentActivity, SZItem sZItem, String str, String str2, boolean z) {
        VideoDetailLauncher.start(fragmentActivity, str, sZItem, str2, (String) null, sZItem.getStatsInfo(), true, z);
    }

    @Override
    public void showLinkWithTitle(FragmentActivity fragmentActivity, String str, String str2) {
        EditPostActivity.start(fragmentActivity, null, str);
    }

    @Override
    public void showPostActionWithCallback(FragmentActivity fragmentActivity, PostEntity postEntity, String str, String str2, String str3, Comment2 comment2) {
        // Differs from showPostAction in passing true as the first flag and in forwarding the
        // comment.
        PostDetailActivity.Starter.start(fragmentActivity, str, str2, postEntity, str3, true, false, comment2);
    }

    @Override
    public void showPostActionFlag(FragmentActivity fragmentActivity, PostEntity postEntity, String str, String str2, String str3, boolean z) {
        // Same as showPostActionWithCallback but with the caller's z as the second flag and no
        // comment.
        PostDetailActivity.Starter.start(fragmentActivity, str, str2, postEntity, str3, true, z, null);
    }

    @Override
    public void showPostAction(FragmentActivity fragmentActivity, PostEntity postEntity, String str, String str2, String str3) {
        PostDetailActivity.Starter.start(fragmentActivity, str, str2, postEntity, str3, false, false, null);
    }

    /** A web address opens in the app's web page; any other link goes to its route. */
    @Override
    public void startPostLink(FragmentActivity fragmentActivity, String portal, String title, String url, String referrer) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HybridConfig.ActivityConfig config = new HybridConfig.ActivityConfig();
            config.setUrl(url);
            config.setTitle(title);
            config.setShowTitle(!TextUtils.isEmpty(title));
            HybridLauncher.start(fragmentActivity, config);
        } else {
            NavigationManager.getInstance().navigate(fragmentActivity, url);
        }
    }

    @Override
    public void showPostMenu(FragmentActivity fragmentActivity, PostEntity postEntity, String str, PostOperateDialogFragment.OperateCallback operateCallback) {
        PostOperateDialogFragment.Companion.create(fragmentActivity, postEntity, str, operateCallback);
    }
}
