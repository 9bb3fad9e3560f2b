/*
 * Supplies the LiveData that carries results of sending a comment; each invoke returns a new,
 * empty instance.
 */
package com.talnero.post.detail.vm

import androidx.lifecycle.MutableLiveData
import funu.ClickAction
import funu.Comment2

internal object SendCommentLiveDataFactory : ClickAction<MutableLiveData<Triple<Comment2?, Comment2?, Throwable?>>> {
    override fun invoke() = MutableLiveData<Triple<Comment2?, Comment2?, Throwable?>>()
}
