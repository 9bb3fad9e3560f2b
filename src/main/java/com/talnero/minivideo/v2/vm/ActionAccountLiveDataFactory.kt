/*
 * Each invoke() call builds a new, empty MutableLiveData for a Triple of Action,
 * SZSubscriptionAccount and Int, so its value stays null until set.
 */
package com.talnero.minivideo.v2.vm

import androidx.lifecycle.MutableLiveData

import com.talnero.entity.item.info.SZSubscriptionAccount

import funu.ClickAction

import kotlin.Triple

internal object ActionAccountLiveDataFactory :
    ClickAction<MutableLiveData<Triple<Action, SZSubscriptionAccount, Int>>> {
    override fun invoke(): MutableLiveData<Triple<Action, SZSubscriptionAccount, Int>> {
        return MutableLiveData()
    }
}
