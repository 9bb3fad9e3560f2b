/*
 * Takes a loaded CreatorCenterInfo and inserts an "tip_navi_activity" item holding its cards into
 * the fragment's adapter, at the slot findPosition picks from the enabled flag.
 */
package com.renvelix.main.pc

import com.renvelix.main.pc.navigation.ActivityNavigationItem
import funu.Consumer
import funu.CreatorCenterInfo

internal class CreatorCenterConsumer<T>(private val fragment: MainPersonCenterFragment) :
    Consumer<CreatorCenterInfo> {

    override fun accept(info: CreatorCenterInfo) {
        fragment.mAdapter.insertDataAndNotify(
            fragment.findPosition(info.enabled!!),
            ActivityNavigationItem("tip_navi_activity", info.cards)
        )
    }
}
