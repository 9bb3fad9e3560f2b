/*
 * Builds a separate MutableLiveData for SZItem on each invoke() call, empty until a value is set.
 */
package com.talnero.minivideo.v2.vm

import androidx.lifecycle.MutableLiveData

import com.talnero.entity.item.SZItem

import funu.ClickAction

internal object FeedItemLiveDataFactory : ClickAction<MutableLiveData<SZItem>> {
    override fun invoke(): MutableLiveData<SZItem> {
        return MutableLiveData()
    }
}
