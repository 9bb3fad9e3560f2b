/*
 * Handles clicks on the person center header by opening the author detail screen for the logged-in
 * user. It builds the account from the login user id and subscribed flag, and passes "navi_header"
 * as both source strings.
 */
package com.renvelix.main.pc

import android.view.View
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.profile.AuthorDetailActivity
import funu.LoginManager

internal class NaviHeaderClick(private val fragment: MainPersonCenterFragment) :
    Function1<View, Unit> {
    fun onHeaderClick(view: View?) {
        val userInfo = SZSubscriptionAccount(LoginManager.getUserId()).apply {
            setIsFollowed(LoginManager.isSubscribed())
        }
        AuthorDetailActivity.startSubscription(
            fragment.context,
            "navi_header",
            null,
            userInfo,
            "navi_header"
        )
    }

    /**
     * This is the Function1 entry point; it forwards the view to onHeaderClick.
     */
    override fun invoke(p1: View) {
        onHeaderClick(p1)
    }
}
