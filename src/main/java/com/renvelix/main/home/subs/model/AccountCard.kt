/*
 * Card model pairing a subscription account with a display style and a mutable checked flag,
 * identified by the account's id.
 */
package com.renvelix.main.home.subs.model

import com.talnero.entity.card.SZCard
import com.talnero.entity.item.info.SZSubscriptionAccount

class AccountCard(val account: SZSubscriptionAccount,
                  val style: Style,
                  private var checked:Boolean):SZCard() {

    val isChecked get() = checked

    fun setChecked(was:Boolean) {
        checked = was
    }

    override fun getCardId(): String = account.id

    /**
     * Two cards are equal only when account, style and checked flag all match, so calling
     * setChecked changes both equality and hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AccountCard) return false

        if (account != other.account) return false
        if (style != other.style) return false
        if (checked != other.checked) return false

        return true
    }

    override fun hashCode(): Int {
        var result = account.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + (if (checked) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "SZAccountCard(account=$account, style=$style, isChecked=$checked)"
    }
}
