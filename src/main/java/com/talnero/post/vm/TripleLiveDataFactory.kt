/*
 * Each call returns a new, empty MutableLiveData for a view, a post and an integer, one per
 * caller.
 */
package com.talnero.post.vm

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.talnero.post.bean.PostEntity
import kotlin.Triple

internal object TripleLiveDataFactory : () -> MutableLiveData<Triple<View, PostEntity, Int>> {
    override fun invoke(): MutableLiveData<Triple<View, PostEntity, Int>> = MutableLiveData()
}
