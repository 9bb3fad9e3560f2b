/*
 * Fetches the PostDetailViewModel scoped to the fragment's activity, so fragments there share one
 * instance. Calling it while the fragment is detached throws on activity!!.
 */
package com.talnero.post.detail

import androidx.lifecycle.ViewModelProvider
import com.talnero.post.detail.vm.PostDetailViewModel
import funu.ClickAction

/**
 * Provides the activity scoped [PostDetailViewModel].
 */
internal class PostDetailViewModelLazy(
    private val fragment: PostDetailFragment
) : ClickAction<PostDetailViewModel> {
    override fun invoke(): PostDetailViewModel {
        return ViewModelProvider(fragment.activity!!).get(PostDetailViewModel::class.java)
    }
}
