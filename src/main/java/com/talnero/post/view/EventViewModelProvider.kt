/*
 * Resolves the PostEventViewModel for a context: only AuthorDetailActivity and PostDetailActivity
 * get one, scoped to that activity by ViewModelProvider so views in the same activity share one
 * instance; any other context yields null.
 */
package com.talnero.post.view

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.talnero.post.detail.PostDetailActivity
import com.talnero.post.vm.PostEventViewModel
import com.talnero.profile.AuthorDetailActivity
import funu.ClickAction

internal class EventViewModelProvider(private val context: Context) : ClickAction<PostEventViewModel?> {
    override fun invoke(): PostEventViewModel? {
        return when (context) {
            is AuthorDetailActivity -> ViewModelProvider(context).get(PostEventViewModel::class.java)
            is PostDetailActivity -> ViewModelProvider(context).get(PostEventViewModel::class.java)
            else -> null
        }
    }
}
