/*
 * Each invoke() call returns an empty MutableLiveData for a Pair of a nullable View and a LikeFrom
 * value.
 */
package com.talnero.minivideo.v2.vm

import android.view.View

import androidx.lifecycle.MutableLiveData

import com.talnero.like.LikeFrom

import funu.ClickAction

import kotlin.Pair

internal object LikeTargetLiveDataFactory : ClickAction<MutableLiveData<Pair<View?, LikeFrom>>> {
    override fun invoke(): MutableLiveData<Pair<View?, LikeFrom>> {
        return MutableLiveData()
    }
}
