/*
 * Observable source for whether the user is an author. For a logged-in user it fetches the
 * subscription account synchronously inside subscribe, emits whether its author type is non-empty,
 * then completes. When logged out it completes without emitting any value.
 */
package com.renvelix.main.pc

import com.talnero.rmi.RecommendAuthorClient
import funu.LoginManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class SubscriptionAuthorChecker : ObservableOnSubscribe<Boolean> {
    companion object {
        @JvmField
        val instance = SubscriptionAuthorChecker()
    }

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        if (LoginManager.isLogin()) {
            val authorList =
                RecommendAuthorClient.getSubscriptionAccount(LoginManager.getUserId())
            emitter.onNext(authorList.authorType.isNotEmpty())
        }
        emitter.onComplete()
    }
}
