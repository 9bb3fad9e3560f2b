/*
 * Returns a new MutableLiveData for SZCard on each invoke() call, and sets no initial value.
 */
package com.talnero.minivideo.v2.vm

import androidx.lifecycle.MutableLiveData

import com.talnero.entity.card.SZCard

import funu.ClickAction

internal object CardLiveDataFactory : ClickAction<MutableLiveData<SZCard>> {
    override fun invoke(): MutableLiveData<SZCard> {
        return MutableLiveData()
    }
}
