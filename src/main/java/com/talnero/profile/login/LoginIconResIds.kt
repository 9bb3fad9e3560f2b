/*
 * Supplies the ten icons that LoginHelper.pickRandomIcons indexes; with ten entries, a seed of
 * 1234 yields indices 4, 3 and 2.
 */
package com.talnero.profile.login

import video.watchit.R

internal object LoginIconResIds : () -> IntArray {
    override fun invoke(): IntArray = intArrayOf(
        R.drawable.aa4,
        R.drawable.aa6,
        R.drawable.aa7,
        R.drawable.aa8,
        R.drawable.aa9,
        R.drawable.aa_,
        R.drawable.aaa,
        R.drawable.aab,
        R.drawable.aac,
        R.drawable.aa5
    )
}
