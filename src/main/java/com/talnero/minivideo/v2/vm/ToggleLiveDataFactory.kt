/*
 * Returns a new MutableLiveData<Boolean> on each invoke() call, starting with no value, so reading
 * it gives null.
 */
package com.talnero.minivideo.v2.vm

import androidx.lifecycle.MutableLiveData

import funu.ClickAction

internal object ToggleLiveDataFactory : ClickAction<MutableLiveData<Boolean>> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
