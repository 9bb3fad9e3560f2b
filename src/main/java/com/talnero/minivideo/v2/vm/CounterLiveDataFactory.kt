/*
 * Creates a fresh MutableLiveData<Int> for each invoke() call, with no starting value.
 */
package com.talnero.minivideo.v2.vm

import androidx.lifecycle.MutableLiveData

import funu.ClickAction

internal object CounterLiveDataFactory : ClickAction<MutableLiveData<Int>> {
    override fun invoke(): MutableLiveData<Int> {
        return MutableLiveData()
    }
}
