/*
 * Navigation item that carries an activity id plus its parsed activities, and prints both fields
 * in toString.
 */
package com.renvelix.main.pc.navigation

data class ActivityNavigationItem(private val activityId: String, val activities: List<NavigationActivity>) :
    NavigationItem(activityId) {
    override fun toString(): String {
        return "ActivityNavigationItem(activityId=$activityId, activities=$activities)"
    }
}
