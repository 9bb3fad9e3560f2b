package com.talnero.profile.message.ui

import funu.ClickAction

/**
 * Returns a fresh empty set on every call; mutableSetOf keeps insertion order.
 */
object LinkedSetFactory : ClickAction<Set<String>> {
    override fun invoke(): Set<String> {
        return mutableSetOf()
    }

}
