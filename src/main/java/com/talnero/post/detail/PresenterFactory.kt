package com.talnero.post.detail

import funu.ClickAction
import funu.CommentPresenter2

/**
 * Creates the comment presenter of the detail page.
 */
internal class PresenterFactory(
    private val fragment: PostDetailFragment
) : ClickAction<CommentPresenter2> {
    override fun invoke(): CommentPresenter2 {
       // The presenter reads the post id and extras from the fragment's arguments.
       return CommentPresenter2(fragment.arguments, fragment)
    }
}
