/*
 * Card holding a ResourceStatus that setResource can replace and resource reads.
 */
package com.renvelix.main.home.subs.model

import com.talnero.entity.card.SZCard

class ResourceCard(private var res:ResourceStatus):SZCard() {
    val resource get() = res

    fun setResource(was:ResourceStatus) {
        this.res = was
    }
}
