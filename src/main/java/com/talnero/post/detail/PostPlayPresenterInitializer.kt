package com.talnero.post.detail

import funu.ClickAction
import funu.PostPlayPresenter

/**
 * Creates the post player of the detail page; the fragment is both its host and its listener.
 */
internal class PostPlayPresenterInitializer(
    private val fragment: PostDetailFragment
) : ClickAction<PostPlayPresenter> {
    override fun invoke(): PostPlayPresenter {
        return PostPlayPresenter(fragment.requireContext(), fragment, fragment)
    }
}
