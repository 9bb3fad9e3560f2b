/*
 * Each invoke() call returns a new MutableLiveData<Boolean?> left unset, so its value reads as
 * null.
 */
package com.talnero.minivideo.v2.vm

import androidx.lifecycle.MutableLiveData

import funu.ClickAction

internal object VisibilityLiveDataFactory : ClickAction<MutableLiveData<Boolean?>> {
    override fun invoke(): MutableLiveData<Boolean?> {
        return MutableLiveData()
    }
}
