/*
 * Declares the actions UI code can request on links, SZItem entries, tags, subscription accounts
 * and posts, on top of LoginCallback. Every method takes the FragmentActivity it acts in as its
 * first argument and returns nothing. Results can therefore come back only through the callback
 * arguments some methods take, or through side effects.
 */
package funu;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.Tag;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.post.bean.PostEntity;
import com.talnero.profile.post.PostOperateDialogFragment;

public interface HashTagModel extends LoginCallback {
    void showLink(FragmentActivity activity, String link);

    void showLinkWithTitle(FragmentActivity activity, String link, String title);

    /**
     * Takes the same arguments as showLinkWithTitle plus an int code.
     */
    void showLinkWithCode(FragmentActivity activity, String link, String title, int code);

    /**
     * Has the same parameter list as hideItemAction; portal and source are plain strings here as
     * in the other methods.
     */
    void showItemAction(FragmentActivity activity, SZItem item, String portal, String source, boolean enabled);

    void showItemMenu(FragmentActivity activity, SZItem item, View anchor, DislikeMenuHelper.MenuItemClickListener listener);

    void hideItemAction(FragmentActivity activity, SZItem item, String portal, String source, boolean enabled);

    void hideLink(FragmentActivity activity, String link, String title);

    /**
     * Names its target only by id and type strings, where the other actions take the entity
     * itself.
     */
    void reportAction(FragmentActivity activity, String id, String type, String portal, String source);

    void showTagAction(FragmentActivity activity, Tag tag, String portal, String source, String extra);

    void showAccountAction(FragmentActivity activity, SZSubscriptionAccount account, String portal, String source, String extra);

    void showPostMenu(FragmentActivity activity, PostEntity post, String portal, PostOperateDialogFragment.OperateCallback callback);

    void showPostAction(FragmentActivity activity, PostEntity post, String portal, String source, String extra);

    /**
     * Same parameters as showPostAction with a trailing Comment2; showPostActionFlag instead adds
     * a boolean.
     */
    void showPostActionWithCallback(FragmentActivity activity, PostEntity post, String portal, String source, String extra, Comment2 comment);

    void showPostActionFlag(FragmentActivity activity, PostEntity post, String portal, String source, String extra, boolean enabled);

    /**
     * Like showItemAction, but takes a Comment2 where that method takes the boolean.
     */
    void showItemActionWithCallback(FragmentActivity activity, SZItem item, String portal, String source, Comment2 comment);

    /** Opens the page that a link post points at. */
    void startPostLink(FragmentActivity activity, String portal, String title, String url, String referrer);
}
