package com.talnero.post.detail

/**
 * Opens the comment input of the detail page once its list has settled.
 */
internal class ShowKeyBoardRunnable(private val fragment: PostDetailFragment) : Runnable {
    override fun run() {
        fragment.presenter?.updateInput(false)
    }
}
