package com.talnero.profile.formal.child

import androidx.recyclerview.widget.RecyclerView
import video.watchit.R

/**
 * Runs after the list was cleared for another account: the list starts again from its top.
 */
internal class PostedTask(private val fragment: AuthorProfileChildFragment) : Runnable {
    override fun run() {
        fragment.view?.findViewById<RecyclerView>(R.id.base_recycler_view)?.scrollToPosition(0)
    }
}
