package com.talnero.post.detail

import funu.ClickAction
import funu.CommentPresenter

/**
 * Creates the comment presenter of the detail page.
 */
internal class PresenterFactory(
    private val fragment: PostDetailFragment
) : ClickAction<CommentPresenter> {
    override fun invoke(): CommentPresenter {
       // Throws if the fragment has no context, so this must be invoked only while attached.
       return CommentPresenter(fragment.requireContext(), fragment, fragment.pVEPage, fragment.portal)
    }
}
