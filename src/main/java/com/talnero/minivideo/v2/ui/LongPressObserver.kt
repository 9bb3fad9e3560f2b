package com.talnero.minivideo.v2.ui

import android.view.View
import androidx.lifecycle.Observer

/**
 * The like button's long press, as VideoOperateView posts it: 20 start, 21 cancel, 22 finish (with
 * the like button, where the burst shows).
 */
internal class LongPressObserver(private val detailFragment: DetailFragment) : Observer<Pair<Int, View>> {
    override fun onChanged(value: Pair<Int, View>) {
        when (value.first) {
            20 -> detailFragment.doPressAnim()
            21 -> detailFragment.cancelPressAnim()
            22 -> detailFragment.finishPressAnim(value.second)
        }
    }
}
