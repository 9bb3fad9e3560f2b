/*
 * Groups an author id, subscription accounts and flags. state is the only field that can change
 * later.
 */
package com.talnero.minivideo.v2.data

import com.talnero.entity.item.info.SZSubscriptionAccount

class AuthorListState(
    val authorId: String?,
    val subscriptions: List<SZSubscriptionAccount>?,
    val isVerified: Boolean = false,
    var state: State,
    val isEnabled: Boolean = true
)
