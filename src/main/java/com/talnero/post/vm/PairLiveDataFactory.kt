/*
 * Each call returns a new, empty MutableLiveData for a view and post pair, so callers never share
 * one.
 */
package com.talnero.post.vm

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.talnero.post.bean.PostEntity
import kotlin.Pair

internal object PairLiveDataFactory : () -> MutableLiveData<Pair<View, PostEntity>> {
    override fun invoke(): MutableLiveData<Pair<View, PostEntity>> = MutableLiveData()
}
