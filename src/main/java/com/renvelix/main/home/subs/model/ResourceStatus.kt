/*
 * Pairs a ResourceType with a checked flag set through setChecked.
 */
package com.renvelix.main.home.subs.model

class ResourceStatus(val type: ResourceType,private var checked:Boolean) {

    fun setChecked(was:Boolean) {
        checked = was
    }
}
