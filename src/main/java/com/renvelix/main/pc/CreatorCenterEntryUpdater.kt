/*
 * Keeps the person center list's creator center block in step with whether the user is an author.
 * When the user is an author and no CreatorNavigationItem is in the adapter, four items go in at
 * positions 1 to 4: a spacer, a corner tip, a title and the creator entry. When the user is not an
 * author and the block exists, the block starting at position 1 is removed.
 */
package com.renvelix.main.pc

import funu.Consumer
import com.renvelix.main.pc.navigation.CreatorNavigationItem
import com.renvelix.main.pc.navigation.NavigationItem
import video.watchit.R

internal class CreatorCenterEntryUpdater(private val fragment: MainPersonCenterFragment) :
    Consumer<Boolean> {
    override fun accept(isAuthor: Boolean) {
        var hasCreatorCenter = false
        // Presence is judged only by a CreatorNavigationItem anywhere in the list, so repeated
        // true calls insert the block just once.
        for (item in fragment.mAdapter.data) {
            if (item is CreatorNavigationItem) {
                hasCreatorCenter = true
                break
            }
        }
        if (isAuthor) {
            if (!hasCreatorCenter) {
                fragment.mAdapter.let {
                    // Positions are fixed, so the block always starts right after the first item.
                    // The spacer key uses the item count before insertion, e.g. seven items gives
                    // "category_space_7".
                    it.insertDataAndNotify(
                        1, NavigationItem(
                            "category_space_" +
                                    fragment.mAdapter.itemCount
                        )
                    )
                    it.insertDataAndNotify(
                        2,
                        NavigationItem("tip_navi_top_corner_only", 0, 0, -1)
                    )

                    it.insertDataAndNotify(
                        3,
                        NavigationItem(
                            "tip_navi_creator_center_title",
                            0, R.string.mp, 121
                        )
                    )
                    it.insertDataAndNotify(
                        4,
                        CreatorNavigationItem(
                            "tip_navi_creator_center"
                        )
                    )
                }
            }
        } else if (hasCreatorCenter) {
            // remove the creator center items inserted above
            fragment.mAdapter.removeDataAndNotify(1, 4)
        }
    }
}
