/*
 * Stateless singleton predicate that accepts a LikeUser only when it is non-null.
 */
package com.talnero.profile.message.ui.holder

import com.talnero.profile.message.entities.LikeUser

internal object LikeVideoUserFilter : Function1<LikeUser?, Boolean> {
    override fun invoke(user: LikeUser?): Boolean {
        return user != null
    }
}
