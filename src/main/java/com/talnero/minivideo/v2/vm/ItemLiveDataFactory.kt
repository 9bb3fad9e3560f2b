/*
 * Each invoke() call creates a separate MutableLiveData for SZItem, empty until something sets a
 * value.
 */
package com.talnero.minivideo.v2.vm

import androidx.lifecycle.MutableLiveData

import com.talnero.entity.item.SZItem

import funu.ClickAction

internal object ItemLiveDataFactory : ClickAction<MutableLiveData<SZItem>> {
    override fun invoke(): MutableLiveData<SZItem> {
        return MutableLiveData()
    }
}
