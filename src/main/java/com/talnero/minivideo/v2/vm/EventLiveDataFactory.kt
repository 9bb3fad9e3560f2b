/*
 * Each invoke() call returns a new, empty MutableLiveData for Event values, which holds nothing
 * until set.
 */
package com.talnero.minivideo.v2.vm

import androidx.lifecycle.MutableLiveData

import funu.ClickAction
import funu.Event

internal object EventLiveDataFactory : ClickAction<MutableLiveData<Event>> {
    override fun invoke(): MutableLiveData<Event> {
        return MutableLiveData()
    }
}
