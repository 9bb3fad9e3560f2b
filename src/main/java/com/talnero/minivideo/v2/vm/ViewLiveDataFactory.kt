/*
 * Each invoke() call builds a new MutableLiveData for a nullable View, with no value set at the
 * start.
 */
package com.talnero.minivideo.v2.vm

import android.view.View

import androidx.lifecycle.MutableLiveData

import funu.ClickAction

internal object ViewLiveDataFactory : ClickAction<MutableLiveData<View?>> {
    override fun invoke(): MutableLiveData<View?> {
        return MutableLiveData()
    }
}
