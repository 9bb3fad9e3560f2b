/*
 * Each invoke() call returns a new MutableLiveData that already holds false, so observers get
 * false at once.
 */
package com.talnero.minivideo.v2.vm

import androidx.lifecycle.MutableLiveData

import funu.ClickAction

internal object DefaultFalseLiveDataFactory : ClickAction<MutableLiveData<Boolean?>> {
    override fun invoke(): MutableLiveData<Boolean?> {
        return MutableLiveData(false)
    }
}
