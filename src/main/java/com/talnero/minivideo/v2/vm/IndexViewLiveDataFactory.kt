/*
 * Each invoke() call builds an empty MutableLiveData for a Pair of an Int and a nullable View.
 */
package com.talnero.minivideo.v2.vm

import android.view.View

import androidx.lifecycle.MutableLiveData

import funu.ClickAction

import kotlin.Pair

internal object IndexViewLiveDataFactory : ClickAction<MutableLiveData<Pair<Int, View?>>> {
    override fun invoke(): MutableLiveData<Pair<Int, View?>> {
        return MutableLiveData()
    }
}
