/*
 * Handles a click on the tag's author. It records the click through statsPgcClick, then asks the
 * presenter's router to open that author, passing the presenter's portal, pveCur and referrer.
 */
package com.talnero.hashtag.landing.fragment

import android.view.View
import com.talnero.entity.item.Tag

/**
 * 处理作者点击事件
 */
internal class AuthorClickHandler(
    internal val fragment: HashTagLandingFragment,
    internal val tag: Tag,
) :
    Function1<View, Unit> {
    fun onAuthorClick(view: View) {
        fragment.statsPgcClick(this.tag.author)
        this.fragment.presenter.router.navigateToAuthor(
            this.fragment.requireContext(),
            this.tag.author,
            this.fragment.presenter.portal, this.fragment.presenter.pveCur,
            fragment.presenter.referrer
        )
    }

    override fun invoke(p1: View) {
        onAuthorClick(p1)
    }
}
