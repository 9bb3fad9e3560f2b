/*
 * Returns an integer obtained from ConfigCache under the key "interest_select_open_x", with an
 * InterestLevelProvider instance passed as the loader.
 */
package com.renvelix.person.interest

import funu.ClickAction
import funu.ConfigCache

object InterestSelectOpenProvider : ClickAction<Int> {
    override fun invoke(): Int {
        return ConfigCache.getOrLoad("interest_select_open_x", InterestLevelProvider())
    }
}
