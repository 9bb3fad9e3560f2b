/*
 * Triggers a follow click on the current holder when true arrives; null, false, or a holder that
 * is not an ImmersiveVideoHolder do nothing.
 */
package com.talnero.minivideo.v2.ui

import androidx.lifecycle.Observer

import com.talnero.follow.FollowFrom
import com.talnero.minivideo.v2.ui.header.ImmersiveVideoHolder

internal class FollowObserver(private val detailFragment: DetailFragment) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        if (t == true) {
            (detailFragment.mCurrentViewHolder as? ImmersiveVideoHolder)?.onFollowClick(FollowFrom.CLICK)
        }
    }
}
