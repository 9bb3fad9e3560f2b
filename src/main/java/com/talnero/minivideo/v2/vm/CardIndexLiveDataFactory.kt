/*
 * Each invoke() call creates a new, empty MutableLiveData carrying an Int, an SZCard and another
 * Int as one Triple.
 */
package com.talnero.minivideo.v2.vm

import androidx.lifecycle.MutableLiveData

import com.talnero.entity.card.SZCard

import funu.ClickAction

import kotlin.Triple

internal object CardIndexLiveDataFactory : ClickAction<MutableLiveData<Triple<Int, SZCard, Int>>> {
    override fun invoke(): MutableLiveData<Triple<Int, SZCard, Int>> {
        return MutableLiveData()
    }
}
