/*
 * Callable that fetches subscription accounts and picks at most two for the owning FollowTabView.
 * It prefers followed accounts, then accounts with videos, then accounts with unread items. An
 * empty fetch reports an unfollow_default click and sets unfollowDefaultPending. Accounts that
 * fail all three filters report a follow_default click and set followDefaultPending.
 */
package com.renvelix.main.navi;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.rmi.SubscriptionRmi;

import funu.StatsReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class SubsAccountLoader implements Callable<List<SZSubscriptionAccount>> {
    final FollowTabView owner;

    @Override
    public final List<SZSubscriptionAccount> call() throws MobileClientException {
        ArrayList<SZSubscriptionAccount> subsItems = new ArrayList<>();
        // The list is passed in empty and then read as the fetched accounts. A
        // MobileClientException from this call leaves call() before any stats are reported.
        SubscriptionRmi.confirmSubscribe(subsItems, null, null, "subs_tab", 0, false);
        if (subsItems.isEmpty()) {
            ClickStatsBean bean = new ClickStatsBean(this.owner.getContext());
            bean.path = "/tab/follow/0";
            bean.addExtra("info", "unfollow_default");
            StatsReporter.reportClick(bean);
            this.owner.unfollowDefaultPending = true;
        }

        List<SZSubscriptionAccount> followedItems = new ArrayList<>();
        for (SZSubscriptionAccount item : subsItems) {
            if (item.isFollowed()) {
                followedItems.add(item);
            }
        }
        // take keeps at most the first two accounts in fetch order; the fallback filters run only
        // when this result is empty.
        List<SZSubscriptionAccount> subsFollowedItems = kotlin.collections.CollectionsKt.take(followedItems, 2);

        if (subsFollowedItems.isEmpty()) {
            List<SZSubscriptionAccount> subsContentItems = new ArrayList<>();
            for (SZSubscriptionAccount item : subsItems) {
                if (item.getVideoCount() > 0) {
                    subsContentItems.add(item);
                }
            }
            subsFollowedItems = kotlin.collections.CollectionsKt.take(subsContentItems, 2);
        }

        if (subsFollowedItems.isEmpty()) {
            List<SZSubscriptionAccount> subsActiveItems = new ArrayList<>();
            for (SZSubscriptionAccount item : subsItems) {
                if (item.getUnreadCount() > 0) {
                    subsActiveItems.add(item);
                }
            }
            subsFollowedItems = kotlin.collections.CollectionsKt.take(subsActiveItems, 2);
        }

        // Reached only when accounts were fetched but none passed any filter. An empty fetch
        // already set the other flag, so a single call never sets both.
        if (subsFollowedItems.isEmpty() && !subsItems.isEmpty()) {
            ClickStatsBean bean = new ClickStatsBean(this.owner.getContext());
            bean.path = "/tab/follow/0";
            bean.addExtra("info", "follow_default");
            StatsReporter.reportClick(bean);
            this.owner.followDefaultPending = true;
        }

        return subsFollowedItems;
    }

    SubsAccountLoader(FollowTabView owner) {
        this.owner = owner;
    }
}
