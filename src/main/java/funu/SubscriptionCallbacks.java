package funu;

import androidx.fragment.app.FragmentActivity;

import com.talnero.entity.item.info.SZSubscriptionAccount;

/**
 * Follow and unfollow actions on a subscription account, plus their dialog entry points. Login
 * handling comes from LoginCallback.
 */
public interface SubscriptionCallbacks extends LoginCallback{

   void follow(SZSubscriptionAccount account);

    void followWithSource(SZSubscriptionAccount account, String followType, String followSrc,String followChannelId);

   void showFollowDialog(FragmentActivity activity, String cid, String desc, String from,String followChannelId);

    void unfollow(SZSubscriptionAccount account);
   void showUnfollowDialog(FragmentActivity activity, String cid, String desc, String from, String followChannelId);
}
