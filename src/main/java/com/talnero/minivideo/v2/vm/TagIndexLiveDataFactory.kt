/*
 * Each invoke() call creates an empty MutableLiveData for a Triple of an Int, a Tag and another
 * Int.
 */
package com.talnero.minivideo.v2.vm

import androidx.lifecycle.MutableLiveData

import com.talnero.entity.item.Tag

import funu.ClickAction

import kotlin.Triple

internal object TagIndexLiveDataFactory : ClickAction<MutableLiveData<Triple<Int, Tag, Int>>> {
    override fun invoke(): MutableLiveData<Triple<Int, Tag, Int>> {
        return MutableLiveData()
    }
}
