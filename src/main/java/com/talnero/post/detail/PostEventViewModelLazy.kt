/*
 * Fetches the PostEventViewModel scoped to the fragment's activity, so fragments there share one
 * instance. Calling it while the fragment is detached throws on activity!!.
 */
package com.talnero.post.detail

import androidx.lifecycle.ViewModelProvider
import com.talnero.post.vm.PostEventViewModel
import funu.ClickAction

/**
 * Provides the activity scoped [PostEventViewModel].
 */
internal class PostEventViewModelLazy(
    private val fragment:PostDetailFragment
) : ClickAction<PostEventViewModel> {
    override fun invoke(): PostEventViewModel {
        return ViewModelProvider(fragment.activity!!).get(PostEventViewModel::class.java)
    }
}
