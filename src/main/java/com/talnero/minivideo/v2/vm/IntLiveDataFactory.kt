/*
 * Returns a new MutableLiveData<Int> on every invoke() call, with no initial value set.
 */
package com.talnero.minivideo.v2.vm

import androidx.lifecycle.MutableLiveData

import funu.ClickAction

internal object IntLiveDataFactory : ClickAction<MutableLiveData<Int>> {
    override fun invoke(): MutableLiveData<Int> {
        return MutableLiveData()
    }
}
