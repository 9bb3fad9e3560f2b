/*
 * Navigation item keyed only by a creator id, which is passed up to NavigationItem.
 */
package com.renvelix.main.pc.navigation

data class CreatorNavigationItem(private val creatorId: String) : NavigationItem(creatorId) {
    override fun toString(): String {
        return "CreatorNavigationItem(creatorId=$creatorId)"
    }
}
