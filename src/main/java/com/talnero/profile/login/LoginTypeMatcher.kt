/*
 * Predicate that LoginHelper.getMethodInfo uses to find a map entry by exact key; its first() call
 * throws if no key matches.
 */
package com.talnero.profile.login

import kotlin.Triple

internal class LoginTypeMatcher(
    private val key: String
) : (Map.Entry<String, Triple<Int, Int, Int>>) -> Boolean {
    override fun invoke(it: Map.Entry<String, Triple<Int, Int, Int>>) = matchesKey(it)

    fun matchesKey(
        it: Map.Entry<String, Triple<Int, Int, Int>>
    ): Boolean = key == it.key
}
