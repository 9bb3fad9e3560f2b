/*
 * Each invoke() call returns a new MutableLiveData<Boolean> with no value, so reading it gives
 * null.
 */
package com.talnero.minivideo.v2.vm

import androidx.lifecycle.MutableLiveData

import funu.ClickAction

internal object FlagLiveDataFactory : ClickAction<MutableLiveData<Boolean>> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
