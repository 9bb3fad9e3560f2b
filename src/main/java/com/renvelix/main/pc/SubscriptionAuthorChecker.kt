package com.renvelix.main.pc

import com.talnero.rmi.RecommendAuthorClient
import funu.LoginManager
import io.reactivex.i
import io.reactivex.j

internal class SubscriptionAuthorChecker : j<Boolean> {
    companion object {
        @JvmField
        val instance = SubscriptionAuthorChecker()
    }

    override fun a(emitter: i<Boolean>) {
        // When logged out, no value is emitted and the stream just completes.
        if (LoginManager.isLogin()) {
            val authorList =
                RecommendAuthorClient.getSubscriptionAccount(LoginManager.getUserId())
            // The user counts as an author only when authorType is non-empty.
            emitter.onNext(authorList.authorType.isNotEmpty())
        }
        emitter.onComplete()
    }
}
