/*
 * Builds a new MutableLiveData<Boolean> for each invoke() call, and at the start it holds no
 * value, not false.
 */
package com.talnero.minivideo.v2.vm

import androidx.lifecycle.MutableLiveData

import funu.ClickAction

internal object LoadingLiveDataFactory : ClickAction<MutableLiveData<Boolean>> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
