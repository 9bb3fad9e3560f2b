/*
 * Each invoke() call returns a fresh MutableLiveData<String> that holds no value until one is set.
 */
package com.talnero.minivideo.v2.vm

import androidx.lifecycle.MutableLiveData

import funu.ClickAction

internal object StringLiveDataFactory : ClickAction<MutableLiveData<String>> {
    override fun invoke(): MutableLiveData<String> {
        return MutableLiveData()
    }
}
