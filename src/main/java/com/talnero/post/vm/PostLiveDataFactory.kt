/*
 * Each call returns a new, empty MutableLiveData for a single post.
 */
package com.talnero.post.vm

import androidx.lifecycle.MutableLiveData
import com.talnero.post.bean.PostEntity

internal object PostLiveDataFactory : () -> MutableLiveData<PostEntity> {
    override fun invoke(): MutableLiveData<PostEntity> = MutableLiveData()
}
