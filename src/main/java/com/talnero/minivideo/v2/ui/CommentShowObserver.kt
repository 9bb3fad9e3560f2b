package com.talnero.minivideo.v2.ui

import androidx.lifecycle.Observer

/** While the comment layout shows, the page does not swipe back (21014), and again once it is gone (21015). */
internal class CommentShowObserver(private val detailFragment: DetailFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        detailFragment.sendPageCommand(if (value) 21014 else 21015)
    }
}
