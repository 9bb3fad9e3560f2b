package com.renvelix.main.navi

import com.talnero.entity.item.info.SZSubscriptionAccount
import funu.Consumer

internal class AccountsConsumer(private val owner: FollowTabView) :
    Consumer<List<SZSubscriptionAccount>> {
    /**
     * Arrives on the main thread per the subscription in FollowTabView.
     */
    override fun accept(t: List<SZSubscriptionAccount>) {
        owner.animateAccounts(t)
    }
}
