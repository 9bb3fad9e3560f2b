/*
 * Supplies the post event view model, scoped to the hosting activity so that fragments in that
 * activity share one instance. It returns null when the fragment has no context or the context is
 * not a FragmentActivity.
 */
package com.talnero.post

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.talnero.post.vm.PostEventViewModel

internal class EventViewModelLoader(private val fragment: PostListFragment) :
    () -> PostEventViewModel? {

    override fun invoke(): PostEventViewModel? {
        return fragment.context?.let {
            if (it is FragmentActivity) {
                ViewModelProvider(it).get(PostEventViewModel::class.java)
            } else {
                null
            }
        }
    }
}
