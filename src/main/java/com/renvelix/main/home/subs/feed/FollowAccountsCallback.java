/*
 * Receives the accounts checked in the follow dialog when the user confirms.
 */
package com.renvelix.main.home.subs.feed;

import com.talnero.entity.item.info.SZSubscriptionAccount;

import java.util.Set;

public interface FollowAccountsCallback {
    void onAccountsChecked(Set<SZSubscriptionAccount> account);
}
