package funu;

import androidx.fragment.app.FragmentActivity;

import com.talnero.entity.item.info.SZSubscriptionAccount;

/**
 * The pages that the author page opens: the background picker, the profile editor, another
 * author's page and the follow lists. Login handling comes from LoginCallback.
 */
public interface SubscriptionCallbacks extends LoginCallback{

   void openBackgroundSet(SZSubscriptionAccount account);

    void openAuthorPage(SZSubscriptionAccount account, String portal, String referrer, String pveCur);

   void openFollowerList(FragmentActivity activity, String portal, String referrer, String authorName, String authorId);

    void openProfileEdit(SZSubscriptionAccount account);
   void openFollowList(FragmentActivity activity, String portal, String referrer, String authorName, String authorId);
}
