package com.talnero.hashtag.landing.fragment

import android.view.View
import com.talnero.entity.item.Tag

internal class ShareClickHandler(
    internal val fragment: HashTagLandingFragment,
    internal val tag: Tag,
) :
    Function1<View, Unit> {
    /**
     * Turns a click into a share of this tag through the fragment's presenter; the clicked view is
     * ignored.
     */
    fun onShareClick(view: View) {
        this.fragment.presenter.doShare(tag)
    }


    override fun invoke(p1: View) {
        onShareClick(p1)
    }
}
