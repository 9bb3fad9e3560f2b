/*
 * Card that wraps an account list together with two nullable Rect deltas, one for outer and one
 * for inner padding, and both can be replaced through setters after construction.
 */
package com.renvelix.main.home.subs.model

import android.graphics.Rect
import com.talnero.entity.card.AccountList

class AccountsWrapper(val accounts: AccountList,
                      private var paddingDelta:Rect?,
                      private var innerPaddingDelta:Rect?):FollowedAccountCard() {

    fun getInnerPaddingDelta() = innerPaddingDelta
    fun setInnerPaddingDelta(delta:Rect?) {
        innerPaddingDelta = delta
    }

    fun getPaddingDelta() = paddingDelta
    fun setPaddingDelta(delta:Rect?) {
        this.paddingDelta = delta
    }

    /**
     * Equality covers the list and both deltas, and Android Rect compares its four edges, so two
     * wrappers with the same accounts but different padding are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AccountsWrapper) return false

        if (accounts != other.accounts) return false
        if (paddingDelta != other.paddingDelta) return false
        if (innerPaddingDelta != other.innerPaddingDelta) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accounts.hashCode()
        // A null delta contributes 0, because Kotlin's hashCode on a nullable value returns 0 for
        // null.
        result = 31 * result + paddingDelta.hashCode()
        result = 31 * result + innerPaddingDelta.hashCode()
        return result
    }

    override fun toString(): String {
        return "SZAccountsWrapper(accounts=$accounts, paddingDelta=$paddingDelta, innerPaddingDelta=$innerPaddingDelta)"
    }
}
